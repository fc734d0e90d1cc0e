/*
 * Binds a TagLocalDto into an update that rewrites tagGuid, type and label of the row with the
 * same tagGuid, leaving count and activeCount untouched.
 */
package app.model.tag;

import androidx.annotation.NonNull;

import app.db.converters.UuidConverters;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;



@SuppressWarnings({"unchecked", "deprecation"})
public final class TagUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public TagUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR ABORT makes a constraint conflict fail this statement with an exception, so
    // UpdateTagCallable's transaction ends without being marked successful.
    return "UPDATE OR ABORT `Tag` SET `tagGuid` = ?,`type` = ?,`label` = ? WHERE `tagGuid` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final Object item) {
    final TagLocalDto entity = (TagLocalDto) item;
    final String _tmp = UuidConverters.formatUuid(entity.tagGuid);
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
    // Parameter 4 is the WHERE key, formatted from the same tagGuid as parameter 1, so the key
    // column is rewritten with its own value; a tag with no stored row updates nothing.
    final String _tmp_1 = UuidConverters.formatUuid(entity.tagGuid);
    if (_tmp_1 == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, _tmp_1);
    }
  }
}
