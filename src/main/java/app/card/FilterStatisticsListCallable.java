/*
 * Reads every row of the bound FilterStatistic query into a list of FilterStatisticLocalDto;
 * FilterStatisticDao uses it as the body of a Flow, so call can run many times on the same query
 * object.
 */
package app.card;

import android.database.Cursor;


import app.dto.FilterStatisticLocalDto;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class FilterStatisticsListCallable implements Callable {
  public final FilterStatisticDao dao;

  public final RoomSQLiteQuery query;

  public FilterStatisticsListCallable(FilterStatisticDao dao, RoomSQLiteQuery query) {
    super();
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
    ArrayList list;
    try {
      // Columns are found by name, so the SELECT may list them in any order; a missing column
      // throws instead of reading the wrong index.
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      int activeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeCount");
      // Pre-sized to the row count; an empty table gives an empty list, not null.
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        // A NULL type column becomes a null string rather than a failed read.
        String string = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
        int activeCount = cursor.getInt(activeCountIndex);
        list.add(new FilterStatisticLocalDto(string, activeCount));
      }
    } finally {
      // Only the cursor is closed here; the query stays usable for the next call.
      cursor.close();
    }
    return list;
  }

  // The query is observed repeatedly, so it is released only when this callable is collected.
  @Override
  public final void finalize() {
    this.query.release();
  }
}
