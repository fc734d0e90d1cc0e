/*
 * Holds a reusable DELETE that removes every PromptGroupEntry row in one group; the caller binds
 * the groupName at index 1 before running it.
 */
package app.card;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class PromptGroupEntryDeleteByGroupQuery extends SharedSQLiteStatement {
  public PromptGroupEntryDeleteByGroupQuery(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM PromptGroupEntry WHERE groupName = ?";
    return _query;
  }
}
