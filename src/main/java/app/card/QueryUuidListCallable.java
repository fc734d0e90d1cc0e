/*
 * Runs a one-shot query and turns column 0 of each row into a UUID, returning the list in cursor
 * order.
 */
package app.card;

import android.database.Cursor;

import app.db.converters.UuidConverters;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class QueryUuidListCallable implements Callable {
  public final CardDatabase database;

  public final RoomSQLiteQuery query;

  public QueryUuidListCallable(CardDatabase database, RoomSQLiteQuery query) {
    super();
    this.database = database;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    RoomSQLiteQuery query = this.query;
    Cursor cursor = DBUtil.query(this.database.db, query, false);
    ArrayList list;
    try {
      // Sized to the row count; a query with no rows gives an empty list.
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        // A NULL column is passed to parseUuid as null rather than skipped, so each row adds
        // exactly one element.
        list.add(UuidConverters.parseUuid(cursor.isNull(0) ? null : cursor.getString(0)));
      }
    } finally {
      cursor.close();
      // Released here because this query serves only this call.
      query.release();
    }
    return list;
  }
}
