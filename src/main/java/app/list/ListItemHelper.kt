package app.list

/**
 * Orders list items as their lists show them.
 */
object ListItemHelper {
    /**
     * Items in their natural order (connections: by name, then people before organizations).
     */
    fun <T : Comparable<T>> sortByPriority(items: List<T>): List<T> = items.sorted()
}
