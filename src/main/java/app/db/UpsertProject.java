/*
 * Writes one ProjectLocalDto into Project with INSERT OR REPLACE, binding the same seven columns
 * as InsertProject through the same converters. ProjectDao holds it as
 * __insertionAdapterOfProject, separate from the insert-then-update upsert adapter.
 */
package app.db;

import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpsertProject extends EntityInsertionAdapter {
  public UpsertProject(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // On a key conflict SQLite deletes the old row and inserts this one, so every column,
    // including createdBy and createdAt, comes from the entity. Unlike the update path, nothing of
    // the old row survives.
    return "INSERT OR REPLACE INTO `Project` (`guid`,`name`,`description`,`isArchived`,`isCancelled`,`createdBy`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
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
    // Booleans bind 1 or 0, which ProjectDao's readers turn back into booleans by testing for
    // non-zero.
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
