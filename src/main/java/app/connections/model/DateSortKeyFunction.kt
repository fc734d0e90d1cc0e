/*
 * Third sort key for Connection ordering, from getCategory.
 */
package app.connections.model

import app.list.getCategory

internal object DateSortKeyFunction : (Connection) -> Comparable<*>? {
    override fun invoke(it: Connection) = it.getCategory()
}
