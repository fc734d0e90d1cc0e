/*
 * Writes one project property definition, its guid and name, into ProjectProperty with INSERT OR
 * REPLACE. Saving a guid that already exists overwrites the stored name.
 */
package app.db;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpsertProjectProperty extends EntityInsertionAdapter {
  public UpsertProjectProperty(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `ProjectProperty` (`guid`,`name`) VALUES (?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement __statement, final Object entity) {
    final ProjectPropertyLocalDto __entity = (ProjectPropertyLocalDto) entity;
    String _tmp;
    // The guid binds first and the name second, whereas ProjectPropertyLocalDto's constructor, as
    // loadProjectProperties calls it, takes the name first.
    _tmp = UuidConverters.formatUuid(__entity.guid);
    if (_tmp == null) {
      __statement.bindNull(1);
    } else {
      __statement.bindString(1, _tmp);
    }
    if (__entity.name == null) {
      __statement.bindNull(2);
    } else {
      __statement.bindString(2, __entity.name);
    }
  }
}
