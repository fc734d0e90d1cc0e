/*
 * Runs a query whose first column holds guid text and returns one UUID per row in cursor order,
 * with no transaction; the cursor and the bound query are both released when call ends, so an
 * instance serves one call.
 */
package app.cache.data;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import app.db.converters.UuidConverters;
import androidx.room.util.DBUtil;

@SuppressWarnings("unchecked")
public final class ConnectionGuidListQuery implements Callable<List<UUID>> {
  public final RoomSQLiteQuery query;

  public final OrganizationConnectionDaoImpl dao;

  public ConnectionGuidListQuery(final OrganizationConnectionDaoImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<UUID> call() throws Exception {
    final Cursor _cursor = DBUtil.query(this.dao.database, query, false);
    try {
      final List<UUID> _result;
      _result = new ArrayList<UUID>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UUID _item;
        final String _tmp;
        // The guid is read by position 0, so it must be the first projected column; a NULL column
        // reaches parseUuid as null.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _item = UuidConverters.parseUuid(_tmp);
        _result.add(_item);
      }
      final List<UUID> _result_1 = _result;
      return _result_1;
    } finally {
      _cursor.close();
      query.release();
    }
  }
}
