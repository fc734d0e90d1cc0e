/*
 * Maps the first row of a FilterStatistic query to one FilterStatisticLocalDto, or returns null
 * when there are no rows; FilterStatisticDao runs it again for each Flow emission.
 */
package app.card;

import android.database.Cursor;


import app.dto.FilterStatisticLocalDto;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class FirstFilterStatisticCallable implements Callable {
  public final FilterStatisticDao dao;

  public final RoomSQLiteQuery query;

  public FirstFilterStatisticCallable(FilterStatisticDao dao, RoomSQLiteQuery query) {
    super();
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
    Object result;
    try {
      // Column positions are looked up by name, and a missing column throws before any row is
      // read.
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      int activeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeCount");
      result = null;
      // Rows after the first are ignored, and with no rows result stays null.
      if (cursor.moveToFirst()) {
        String string = null;
        // A NULL type yields a null string in the DTO.
        if (!cursor.isNull(typeIndex)) {
          string = cursor.getString(typeIndex);
        }
        int activeCount = cursor.getInt(activeCountIndex);
        result = new FilterStatisticLocalDto(string, activeCount);
      }
    } finally {
      // The cursor is closed on every path, while the query is kept for re-runs.
      cursor.close();
    }
    return result;
  }

  // The query is observed repeatedly, so it is released only when this callable is collected.
  @Override
  public final void finalize() {
    this.query.release();
  }
}
