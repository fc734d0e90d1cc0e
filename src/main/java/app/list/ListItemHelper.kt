package app.list

import app.connections.model.Connection

/**
 * Orders list items as their lists show them.
 */
object ListItemHelper {
    /**
     * Items in their natural order (connections: by name, then people before organizations).
     */
    fun <T : Comparable<T>> sortByPriority(items: List<T>): List<T> = items.sorted()

    /**
     * The second sort key of a connection (see [getKind]).
     */
    fun getKind(connection: Connection): Int = connection.getKind()

    /**
     * The id text by which a connection is listed.
     */
    fun getLabel(connection: Connection): String = connection.label
}

/**
 * The list in the order its screen shows it (see [ListItemHelper.sortByPriority]).
 */
fun <T : Comparable<T>> List<T>.sortByPriority(): List<T> = ListItemHelper.sortByPriority(this)
