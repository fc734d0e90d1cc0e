/*
 * Binds a TagDeleteLocalDto's tagGuid into a delete keyed on that column, so TagDaoImpl can remove
 * one tag by its UUID.
 */
package app.model.tag;

import androidx.annotation.NonNull;

import app.db.converters.UuidConverters;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;



@SuppressWarnings({"unchecked", "deprecation"})
public final class TagDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public TagDeleteAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM `Tag` WHERE `tagGuid` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final Object item) {
    // Formatted with the same converter as inserts, so the text compares equal to the stored key;
    // a NULL binding matches no row.
    final String _tmp = UuidConverters.formatUuid(((TagDeleteLocalDto) item).tagGuid);
    if (_tmp == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _tmp);
    }
  }
}
