/*
 * Holds a reusable DELETE that removes every RelatedConnection row for one prompt; the caller
 * binds promptGuid at index 1 before running it.
 */
package app.card;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class RelatedConnectionDeleteQuery extends SharedSQLiteStatement {
  public RelatedConnectionDeleteQuery(final RoomDatabase __db) {
    super(__db);
  }

  // SQL of this statement
  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM RelatedConnection WHERE promptGuid = ?";
    return _query;
  }
}
