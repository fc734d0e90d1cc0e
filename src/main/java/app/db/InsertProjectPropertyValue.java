/*
 * Inserts one property value for a project into ProjectPropertyValue: the project guid, the
 * property guid and the raw string value, each binding NULL when absent.
 */
package app.db;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertProjectPropertyValue extends EntityInsertionAdapter {
  public InsertProjectPropertyValue(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // On a constraint clash this statement ignores the row and never replaces it. If a uniqueness
    // constraint covers the project-property pair, inserting a new value for an existing pair
    // leaves the old value stored.
    return "INSERT OR IGNORE INTO `ProjectPropertyValue` (`projectGuid`,`propertyGuid`,`value`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement __statement, final Object entity) {
    final ProjectPropertyValueLocalDto __entity = (ProjectPropertyValueLocalDto) entity;
    String _tmp;
    _tmp = UuidConverters.formatUuid(__entity.projectGuid);
    if (_tmp == null) {
      __statement.bindNull(1);
    } else {
      __statement.bindString(1, _tmp);
    }
    String _tmp_1;
    _tmp_1 = UuidConverters.formatUuid(__entity.propertyGuid);
    if (_tmp_1 == null) {
      __statement.bindNull(2);
    } else {
      __statement.bindString(2, _tmp_1);
    }
    if (__entity.value == null) {
      __statement.bindNull(3);
    } else {
      __statement.bindString(3, __entity.value);
    }
  }
}
