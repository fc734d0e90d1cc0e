/*
 * Supplies the parameterless statement that removes every Tag row, held as a shared statement that
 * DeleteAllTagsCallable acquires and releases around each use.
 */
package app.model.tag;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


@SuppressWarnings({"unchecked", "deprecation"})
public final class TagDeleteAllQuery extends SharedSQLiteStatement {
  public TagDeleteAllQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM Tag";
    return _query;
  }
}
