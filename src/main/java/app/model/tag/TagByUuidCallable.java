/*
 * Looks up a tag by its bound tagGuid and maps the first result row into a TagDetailsLocalDto, or
 * returns null when the query yields no rows. TagDaoImpl.observeTag passes an instance to Room's
 * flow builder, which can run call() again after each change to the Tag table. The read runs
 * inside a transaction that is marked successful only after mapping finishes.
 */
package app.model.tag;

import android.database.Cursor;


import app.db.converters.UuidConverters;


import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TagByUuidCallable implements Callable<TagDetailsLocalDto> {
  public final TagDaoImpl dao;

  public final RoomSQLiteQuery statement;

  public TagByUuidCallable(TagDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public TagDetailsLocalDto call() throws Exception {
    final RoomDatabase __db = dao.__db;
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, statement, false);
      try {
        // Column indexes are resolved by name, so a missing column throws before the row is read.
        final int _cursorIndexOfTagGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "tagGuid");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
        final int _cursorIndexOfActiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCount");
        final TagDetailsLocalDto _result;
        // Only the first row is read; any further rows are ignored.
        if (_cursor.moveToFirst()) {
          final java.util.UUID _tmpTagGuid;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfTagGuid)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfTagGuid);
          }
          _tmpTagGuid = UuidConverters.parseUuid(_tmp);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final int _tmpCount;
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
          final int _tmpActiveCount;
          _tmpActiveCount = _cursor.getInt(_cursorIndexOfActiveCount);
          _result = new TagDetailsLocalDto(_tmpTagGuid,_tmpType,_tmpLabel,_tmpCount,_tmpActiveCount);
        } else {
          // No match is not an error: the flow emits null for a tagGuid that is absent, for
          // example after that tag is deleted.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the outer finally ends the transaction.
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void finalize() {
    statement.release();
  }
}
