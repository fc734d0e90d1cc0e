/*
 * Reads the first row of a one-shot query as a PromptTitleLocalDto, with the guid text from column
 * 0 and the title from column 1, and returns null when no row comes back.
 */
package app.card;

import android.database.Cursor;

import app.db.converters.UuidConverters;
import app.dto.PromptTitleLocalDto;

import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class FirstUuidCallable implements Callable {
  public final CardDatabase database;

  public final RoomSQLiteQuery query;

  public FirstUuidCallable(CardDatabase database, RoomSQLiteQuery query) {
    super();
    this.database = database;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    RoomSQLiteQuery query = this.query;
    Cursor cursor = DBUtil.query(this.database.db, query, false);
    Object result;
    try {
      result = null;
      if (cursor.moveToFirst()) {
        // Columns are read by position, so the SELECT must put guid first and title second; a NULL
        // guid is passed to parseUuid as null.
        UUID guid = UuidConverters.parseUuid(cursor.isNull(0) ? null : cursor.getString(0));
        String title = cursor.isNull(1) ? null : cursor.getString(1);
        result = new PromptTitleLocalDto(guid, title);
      }
    } finally {
      cursor.close();
      // Released together with the cursor because the query serves only this call.
      query.release();
    }
    return result;
  }
}
