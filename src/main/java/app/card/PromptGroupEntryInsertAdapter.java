/*
 * Adds prompts to named groups by writing groupName and promptGuid pairs into PromptGroupEntry.
 * INSERT OR REPLACE removes a row that clashes on a unique or primary key and inserts the new one,
 * so adding an existing pair leaves one row instead of failing.
 */
package app.card;

import app.db.converters.UuidConverters;
import app.dto.PromptGroupEntryLocalDto;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PromptGroupEntryInsertAdapter extends
    EntityInsertionAdapter {
  public PromptGroupEntryInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `PromptGroupEntry` (`groupName`,`promptGuid`) VALUES (?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final PromptGroupEntryLocalDto entity = (PromptGroupEntryLocalDto) item;
    if (entity.groupName == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.groupName);
    }
    // The prompt key goes through formatUuid, while groupName at index 1 is bound as is.
    final String _tmp = UuidConverters.formatUuid(entity.promptGuid);
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp);
    }
  }
}
