package db.sqlite

import storage.BindingStatement

/**
 * A query that provides its SQL string and binds its own arguments.
 */
public interface SqliteQuery {
    /**
     * Returns the SQL string for this query.
     */
    public val sql: String

    /**
     * Called before the query is executed. Provides a binding interface for placeholder
     * arguments.
     */
    public fun bind(statement: BindingStatement)
}
