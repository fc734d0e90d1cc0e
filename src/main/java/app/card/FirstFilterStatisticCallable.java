package app.card;

import android.database.Cursor;

import androidx.compose.ui.platform.l4_2;

import app.dto.FilterStatisticLocalDto;

import java.util.concurrent.Callable;

/**
 * Reads the first FilterStatistic row, or null when the query matches nothing.
 */
public final class FirstFilterStatisticCallable implements Callable {
  public final FilterStatisticDao dao;

  public final f4.z_2 query;

  public FirstFilterStatisticCallable(FilterStatisticDao dao, f4.z_2 query) {
    super();
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    Cursor cursor = k5.a_2.g(this.dao.database, this.query, false);
    Object result;
    try {
      // Columns are found by name, so the SELECT * column order does not matter.
      int typeIndex = l4_2.k(cursor, "type");
      int activeCountIndex = l4_2.k(cursor, "activeCount");
      result = null;
      if (cursor.moveToFirst()) {
        String string = null;
        if (!cursor.isNull(typeIndex)) {
          string = cursor.getString(typeIndex);
        }
        // activeCount is read as an int; a SQL NULL there reads as 0.
        int activeCount = cursor.getInt(activeCountIndex);
        result = new FilterStatisticLocalDto(string, activeCount);
      }
    } finally {
      cursor.close();
    }
    return result;
  }

  // The query is observed repeatedly, so it is released only when this callable is collected.
  @Override
  public final void finalize() {
    this.query.f();
  }
}
