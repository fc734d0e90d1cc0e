package db.sqlite

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal

import java.io.Closeable

/**
 * API for accessing the database.
 */
public interface SqliteConnection : Closeable {

    /**
     * Queries the database.
     *
     * @param query      The SQL query, using the [SqliteQuery] API
     * @return A [Cursor] over the result.
     */
    public fun query(query: SqliteQuery): Cursor

    /**
     * Queries the database.
     *
     * @param query               The SQL query, using the [SqliteQuery] API
     * @param cancellationSignal A signal to cancel the operation in progress
     * @return A [Cursor] over the result.
     */
    public fun query(query: SqliteQuery, cancellationSignal: CancellationSignal?): Cursor

    /**
     * Queries the database with a plain SQL string.
     *
     * @param query The sql query.
     * @return Cursor Result cursor.
     */
    public fun query(query: String): Cursor

    /**
     * Executes a single SQL statement.
     *
     * @param sql        the SQL statement to execute
     */
    @Throws(SQLException::class)
    public fun execSql(sql: String)

    /**
     * Compiles an SQL statement.
     *
     * @param sql The SQL statement to compile.
     *
     * @return The compiled statement.
     */
    public fun compileStatement(sql: String): SqliteStatement

    /**
     * Begins a transaction.
     */
    public fun beginTransaction()

    /**
     * Begins a non-exclusive transaction.
     */
    public fun beginTransactionNonExclusive()

    /**
     * Marks the current transaction as successful.
     */
    public fun setTransactionSuccessful()

    /**
     * Ends the current transaction.
     */
    public fun endTransaction()

    /**
     * Returns true if the current thread has a transaction pending.
     *
     * @return True if the current thread is in a transaction.
     */
    public fun inTransaction(): Boolean

    /**
     * Returns true if the current thread holds the database connection.
     */
    public fun isDbLockedByCurrentThread(): Boolean

    /**
     * Returns true if the database is open.
     */
    public fun isOpen(): Boolean
}
