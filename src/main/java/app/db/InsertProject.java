/*
 * Plain INSERT of one ProjectLocalDto into Project, binding seven columns in order. UUIDs and the
 * creation Instant go through the converters, nullable strings bind NULL, and booleans bind 1 or
 * 0. ProjectDao pairs this adapter with UpdateProject in an upsert adapter, so a duplicate-guid
 * conflict here is what sends the entity to the update instead.
 */
package app.db;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertProject extends EntityInsertionAdapter {
  public InsertProject(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // Without an OR clause, SQLite aborts on a key conflict, and the upsert adapter relies on
    // that. Parameter positions 1 to 7 follow this column list, so reorder both together.
    return "INSERT INTO `Project` (`guid`,`name`,`description`,`isArchived`,`isCancelled`,`createdBy`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement __statement, final Object entity) {
    final ProjectLocalDto __entity = (ProjectLocalDto) entity;
    String _tmp;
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
    if (__entity.description == null) {
      __statement.bindNull(3);
    } else {
      __statement.bindString(3, __entity.description);
    }
    final int _tmp_1;
    // A true value binds 1 and false binds 0. Readers in ProjectDao treat any non-zero value as
    // true.
    _tmp_1 = __entity.isArchived ? 1 : 0;
    __statement.bindLong(4, _tmp_1);
    final int _tmp_2;
    _tmp_2 = __entity.isCancelled ? 1 : 0;
    __statement.bindLong(5, _tmp_2);
    String _tmp_3;
    _tmp_3 = UuidConverters.formatUuid(__entity.createdBy);
    if (_tmp_3 == null) {
      __statement.bindNull(6);
    } else {
      __statement.bindString(6, _tmp_3);
    }
    String _tmp_4;
    _tmp_4 = InstantConverters.formatInstant(__entity.createdAt);
    if (_tmp_4 == null) {
      __statement.bindNull(7);
    } else {
      __statement.bindString(7, _tmp_4);
    }
  }
}
