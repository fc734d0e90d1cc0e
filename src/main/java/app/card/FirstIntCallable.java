package app.card;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Returns the first column of the first row as an Integer, or null when there is no row or that
 * value is SQL NULL.
 */
public final class FirstIntCallable implements Callable {
  public final CardDatabase database;

  public final f4.z_2 query;

  public FirstIntCallable(CardDatabase database, f4.z_2 query) {
    super();
    this.database = database;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    f4.z_2 query = this.query;
    Cursor cursor = k5.a_2.g(this.database.db, query, false);
    try {
      return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
    } finally {
      // The query is released after one use, so this callable must not be called twice.
      cursor.close();
      query.f();
    }
  }
}
