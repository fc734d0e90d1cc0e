package app.model.tag;

import androidx.annotation.NonNull;

import storage.RoomDatabase;
import storage.SharedStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TagDeleteAllQuery extends SharedStatement {
  public TagDeleteAllQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    // Empties the Tag table. Callers must acquire and release this shared statement.
    final String _query = "DELETE FROM Tag";
    return _query;
  }
}
