/*
 * Adds one project-prompt link to ProjectPromptAssociation using the same entity type that the
 * delete adapter binds.
 */
package app.db;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertProjectPromptAssociation extends EntityInsertionAdapter {
  public InsertProjectPromptAssociation(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR IGNORE makes a pair that clashes with a uniqueness constraint a silent no-op. Removal
    // goes through the matching two-guid DELETE instead.
    return "INSERT OR IGNORE INTO `ProjectPromptAssociation` (`projectGuid`,`promptGuid`) VALUES (?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement __statement, final Object entity) {
    final ProjectPromptRelationLocalDto __entity = (ProjectPromptRelationLocalDto) entity;
    String _tmp;
    _tmp = UuidConverters.formatUuid(__entity.projectGuid);
    if (_tmp == null) {
      __statement.bindNull(1);
    } else {
      __statement.bindString(1, _tmp);
    }
    String _tmp_1;
    _tmp_1 = UuidConverters.formatUuid(__entity.promptGuid);
    if (_tmp_1 == null) {
      __statement.bindNull(2);
    } else {
      __statement.bindString(2, _tmp_1);
    }
  }
}
