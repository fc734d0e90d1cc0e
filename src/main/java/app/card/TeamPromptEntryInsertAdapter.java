/*
 * Writes connectionGuid and promptGuid pairs into TeamPromptEntry, with the same shape as
 * ConnectionPromptEntryInsertAdapter but a different table. INSERT OR IGNORE skips a row that
 * breaks a constraint, such as a repeated pair, and keeps the stored row.
 */
package app.card;

import app.connection.local.TeamPromptEntryLocalDto;
import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TeamPromptEntryInsertAdapter extends
    EntityInsertionAdapter {
  public TeamPromptEntryInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `TeamPromptEntry` (`connectionGuid`,`promptGuid`) VALUES (?,?)";
  }

  // binds the entity's fields to the statement
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final TeamPromptEntryLocalDto entity = (TeamPromptEntryLocalDto) item;
    // Index 1 takes the connection key and index 2 the prompt key, in the column order of the
    // INSERT.
    final String _tmp = UuidConverters.formatUuid(entity.connectionGuid);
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
