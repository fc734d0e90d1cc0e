package app.db;

import room.RoomDatabase;
import room.SharedSqliteStatement;

/**
 * Removes every property definition; there is no WHERE clause.
 */
public final class DeleteAllProjectProperties extends SharedSqliteStatement {
  public DeleteAllProjectProperties(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM ProjectProperty";
  }
}
