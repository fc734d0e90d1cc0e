/*
 * Holds a reusable DELETE that removes every TaggedPromptEntry row for one prompt, clearing all
 * its tags; the caller binds promptGuid at index 1.
 */
package app.card;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class TaggedPromptEntryDeleteByPromptQuery extends SharedSQLiteStatement {
  public TaggedPromptEntryDeleteByPromptQuery(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM TaggedPromptEntry WHERE promptGuid = ?";
    return _query;
  }
}
