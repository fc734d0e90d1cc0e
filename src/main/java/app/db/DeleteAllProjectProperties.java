/*
 * Shared Room statement that deletes every ProjectProperty row; it binds no arguments, so each run
 * empties the whole table.
 */
package app.db;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteAllProjectProperties extends SharedSQLiteStatement {
  public DeleteAllProjectProperties(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM ProjectProperty";
  }
}
