/*
 * Inserts one project-connection pair into ProjectConnectionRelation. Both UUIDs are formatted to
 * strings, and a null guid binds SQL NULL instead.
 */
package app.db;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertProjectConnection extends EntityInsertionAdapter {
  public InsertProjectConnection(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // With OR IGNORE, a row that would break a uniqueness constraint is skipped silently rather
    // than raising an error, so one clashing pair does not fail a batch insert.
    return "INSERT OR IGNORE INTO `ProjectConnectionRelation` (`projectGuid`,`connectionGuid`) VALUES (?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement __statement, final Object entity) {
    final ProjectConnectionRelationLocalDto __entity = (ProjectConnectionRelationLocalDto) entity;
    String _tmp;
    _tmp = UuidConverters.formatUuid(__entity.projectGuid);
    if (_tmp == null) {
      __statement.bindNull(1);
    } else {
      __statement.bindString(1, _tmp);
    }
    String _tmp_1;
    _tmp_1 = UuidConverters.formatUuid(__entity.connectionGuid);
    if (_tmp_1 == null) {
      __statement.bindNull(2);
    } else {
      __statement.bindString(2, _tmp_1);
    }
  }
}
