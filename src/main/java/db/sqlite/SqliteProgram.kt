package db.sqlite

import java.io.Closeable

/**
 * An interface representing a program that can be bound.
 */
public interface SqliteProgram : Closeable {
    /**
     * Binds a NULL value to this statement.
     *
     * @param index The 1-based index to bind the NULL value to
     */
    public fun bindNull(index: Int)

    /**
     * Binds a long value to this statement.
     *
     * @param index      The 1-based index to bind the value at
     * @param value      The value to bind
     */
    public fun bindLong(index: Int, value: Long)

    /**
     * Binds a double value to this statement.
     *
     * @param value      The value to bind
     * @param index      The 1-based index to bind the value at
     */
    public fun bindDouble(value: Double, index: Int)

    /**
     * Binds a String value to this statement.
     *
     * @param index      The 1-based index to bind the value at
     * @param value      The value to bind
     */
    public fun bindString(index: Int, value: String)

    /**
     * Binds a byte array value to this statement.
     *
     * @param value      The value to bind
     * @param index      The 1-based index to bind the value at
     */
    public fun bindBlob(value: ByteArray, index: Int)
}
