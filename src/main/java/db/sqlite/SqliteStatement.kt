package db.sqlite

/**
 * A compiled statement that can be bound and then run as an insert or an update/delete.
 */
public interface SqliteStatement : SqliteProgram {
    /**
     * Executes this SQL statement and returns the ID of the inserted row.
     */
    public fun executeInsert(): Long

    /**
     * Executes this SQL statement and returns the number of affected rows.
     */
    public fun executeUpdateDelete(): Int
}
