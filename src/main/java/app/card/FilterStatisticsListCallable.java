package app.card;

import android.database.Cursor;

import androidx.compose.ui.platform.l4_2;

import app.dto.FilterStatisticLocalDto;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every FilterStatistic row into a list, in cursor order; an empty table gives an empty
 * list.
 */
public final class FilterStatisticsListCallable implements Callable {
  public final FilterStatisticDao dao;

  public final f4.z_2 query;

  public FilterStatisticsListCallable(FilterStatisticDao dao, f4.z_2 query) {
    super();
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    Cursor cursor = k5.a_2.g(this.dao.database, this.query, false);
    ArrayList list;
    try {
      // Columns are found by name, so the SELECT * column order does not matter.
      int typeIndex = l4_2.k(cursor, "type");
      int activeCountIndex = l4_2.k(cursor, "activeCount");
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        String string = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
        // activeCount is read as an int; a SQL NULL there reads as 0.
        int activeCount = cursor.getInt(activeCountIndex);
        list.add(new FilterStatisticLocalDto(string, activeCount));
      }
    } finally {
      cursor.close();
    }
    return list;
  }

  // The query is observed repeatedly, so it is released only when this callable is collected.
  @Override
  public final void finalize() {
    this.query.f();
  }
}
