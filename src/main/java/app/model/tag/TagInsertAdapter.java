/*
 * Turns a TagDetailsLocalDto into a five-parameter insert into Tag, used by both insertTags and
 * upsertTagDetails through the DAO.
 */
package app.model.tag;

import androidx.annotation.NonNull;

import app.db.converters.UuidConverters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;



@SuppressWarnings({"unchecked", "deprecation"})
public final class TagInsertAdapter extends EntityInsertionAdapter {
  public TagInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR REPLACE overwrites the row of a tagGuid already stored. Parameter order follows
    // the column list.
    return "INSERT OR REPLACE INTO `Tag` (`tagGuid`,`type`,`label`,`count`,`activeCount`) VALUES (?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final Object item) {
    // Every item passed in must be a TagDetailsLocalDto; anything else fails this cast.
    final TagDetailsLocalDto entity = (TagDetailsLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.tagGuid);
    // Nullable text fields bind SQL NULL instead of a string; tagGuid is first converted to text.
    if (_tmp == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _tmp);
    }
    if (entity.type == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.type);
    }
    if (entity.label == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.label);
    }
    // Both counts are ints widened to long, the integer bind that SQLite statements offer.
    statement.bindLong(4, entity.count);
    statement.bindLong(5, entity.activeCount);
  }
}
