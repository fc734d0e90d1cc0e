/*
 * Runs a query over the Tag table and maps every result row into a TagDetailsLocalDto, returning
 * the rows as a list in cursor order. TagDaoImpl.observeTags hands an instance to Room's flow
 * builder, which can call call() again each time the Tag table changes. The same query object is
 * therefore read on every run, and it goes back to Room's pool only in finalize.
 */
package app.model.tag;

import android.database.Cursor;


import app.db.converters.UuidConverters;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AllTagsCallable implements Callable<List<TagDetailsLocalDto>> {
  // Supplies the database the query runs against; only its __db field is read here.
  public final TagDaoImpl dao;

  public final RoomSQLiteQuery statement;

  public AllTagsCallable(TagDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public List<TagDetailsLocalDto> call() throws Exception {
    final RoomDatabase __db = dao.__db;
    final Cursor _cursor = DBUtil.query(__db, statement, false);
    try {
      // Columns are looked up by name, so a query result missing any of the five columns throws
      // before any row is read.
      final int _cursorIndexOfTagGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "tagGuid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfActiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCount");
      // Pre-sizing from getCount avoids regrowth; an empty result yields an empty list, never
      // null.
      final List<TagDetailsLocalDto> _result = new ArrayList<TagDetailsLocalDto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TagDetailsLocalDto _item;
        final java.util.UUID _tmpTagGuid;
        final String _tmp;
        // A NULL tagGuid column passes null to the converter instead of calling getString.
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
        _item = new TagDetailsLocalDto(_tmpTagGuid,_tmpType,_tmpLabel,_tmpCount,_tmpActiveCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // The pooled query is returned only when the callable is collected, because call() may run
    // many times before then.
    statement.release();
  }
}
