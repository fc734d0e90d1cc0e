/*
 * Chooses whether the connections screen shows suggested recent connections or all connections.
 */
package app.connections2

enum class ConnectionsDisplayType {
    SUGGESTED,
    ALL,
}
