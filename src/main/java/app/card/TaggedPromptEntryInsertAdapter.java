/*
 * Tags a prompt by writing tagGuid and promptGuid pairs into TaggedPromptEntry. INSERT OR IGNORE
 * skips a row that breaks a constraint, such as a repeated pair, without raising an error; the two
 * delete-by queries remove these rows by prompt or by tag.
 */
package app.card;

import app.db.converters.UuidConverters;
import app.model.tag.TaggedPromptEntryLocalDto;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TaggedPromptEntryInsertAdapter extends
    EntityInsertionAdapter {
  public TaggedPromptEntryInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `TaggedPromptEntry` (`tagGuid`,`promptGuid`) VALUES (?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final TaggedPromptEntryLocalDto entity = (TaggedPromptEntryLocalDto) item;
    // Both keys are converted with formatUuid, and a null result binds SQL NULL.
    final String _tmp = UuidConverters.formatUuid(entity.tagGuid);
    if (_tmp == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _tmp);
    }
    final String _tmp_1 = UuidConverters.formatUuid(entity.promptGuid);
    if (_tmp_1 == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp_1);
    }
  }
}
