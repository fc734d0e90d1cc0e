/*
 * Second sort key for Connection ordering, from getKind.
 */
package app.connections.model

import app.list.getKind

internal object TypeSortKeyFunction : (Connection) -> Comparable<*>? {
    override fun invoke(it: Connection) = it.getKind()
}
