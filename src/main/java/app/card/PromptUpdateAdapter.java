/*
 * Updates only the temporaryIconStatus column of the Prompt row matched by guid, using an
 * UpdatePromptTemporaryIconStatusLocalDto; no other Prompt column appears in the SQL, so the
 * others keep their values.
 */
package app.card;

import app.db.converters.UuidConverters;
import app.dto.UpdatePromptTemporaryIconStatusLocalDto;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PromptUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public PromptUpdateAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `Prompt` SET `guid` = ?,`temporaryIconStatus` = ? WHERE `guid` = ?";
  }

  // binds the entity's fields to the statement
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final UpdatePromptTemporaryIconStatusLocalDto entity =
        (UpdatePromptTemporaryIconStatusLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.guid);
    if (_tmp == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _tmp);
    }
    // A null temporaryIconStatus clears the column to NULL.
    if (entity.temporaryIconStatus == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.temporaryIconStatus);
    }
    // guid is bound again for the WHERE clause from the same field, so the row keeps its key; a
    // null guid matches no row.
    final String _tmp_1 = UuidConverters.formatUuid(entity.guid);
    if (_tmp_1 == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp_1);
    }
  }
}
