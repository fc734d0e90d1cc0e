/*
 * Deletes one PromptGroupEntry row, identified by the entity's groupName and promptGuid pair,
 * through Room's delete adapter, which binds and runs the statement once for each entity passed
 * in.
 */
package app.card;

import app.db.converters.UuidConverters;
import app.dto.PromptGroupEntryLocalDto;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PromptGroupEntryDeleteAdapter extends
    EntityDeletionOrUpdateAdapter {
  public PromptGroupEntryDeleteAdapter(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    return "DELETE FROM `PromptGroupEntry` WHERE `groupName` = ? AND `promptGuid` = ?";
  }

  // binds the entity's fields to the statement
  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final PromptGroupEntryLocalDto entity = (PromptGroupEntryLocalDto) item;
    // groupName is stored as given, with no conversion; a null in either key makes its = test
    // false, so no row is deleted.
    if (entity.groupName == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.groupName);
    }
    final String _tmp = UuidConverters.formatUuid(entity.promptGuid);
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp);
    }
  }
}
