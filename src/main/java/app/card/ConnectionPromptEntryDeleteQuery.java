/*
 * Holds a reusable DELETE that removes every ConnectionPromptEntry row for one connectionGuid; the
 * caller binds that value at index 1 before running it.
 */
package app.card;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class ConnectionPromptEntryDeleteQuery extends SharedSQLiteStatement {
  public ConnectionPromptEntryDeleteQuery(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM ConnectionPromptEntry WHERE connectionGuid = ?";
    return _query;
  }
}
