/*
 * First sort key for Connection ordering: the sanitized display name.
 */
package app.connections.model

import app.system.sanitize

internal object NameSortKey : (Connection) -> Comparable<*>? {
    override fun invoke(connection: Connection) = connection.displayName.sanitize()
}
