/*
 * Runs a one-shot query and returns column 0 of its first row as an Integer, or null when there is
 * no row or that value is NULL.
 */
package app.card;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class FirstIntCallable implements Callable {
  public final CardDatabase database;

  public final RoomSQLiteQuery query;

  public FirstIntCallable(CardDatabase database, RoomSQLiteQuery query) {
    super();
    this.database = database;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    RoomSQLiteQuery query = this.query;
    // Column 0 is read by position, so the SELECT must put the wanted integer first.
    Cursor cursor = DBUtil.query(this.database.db, query, false);
    try {
      return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
    } finally {
      cursor.close();
      // This callable releases the query itself right after use, so the query serves only this one
      // call.
      query.release();
    }
  }
}
