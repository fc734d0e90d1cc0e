/*
 * Holds a reusable DELETE of the Prompt row whose guid the caller binds at index 1 before running
 * it.
 */
package app.card;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class PromptDeleteQuery extends SharedSQLiteStatement {
  public PromptDeleteQuery(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM Prompt WHERE guid = ?";
    return _query;
  }
}
