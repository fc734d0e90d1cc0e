/*
 * Holds a reusable DELETE that removes every TaggedPromptEntry row for one tag, across all
 * prompts; the caller binds tagGuid at index 1.
 */
package app.card;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class TaggedPromptEntryDeleteByTagQuery extends SharedSQLiteStatement {
  public TaggedPromptEntryDeleteByTagQuery(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM TaggedPromptEntry WHERE tagGuid = ?";
    return _query;
  }
}
