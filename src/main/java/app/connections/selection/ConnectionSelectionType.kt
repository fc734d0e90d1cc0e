/*
 * Picks which connections are offered and how the mapper decides whether each can be picked.
 */
package app.connections.selection

enum class ConnectionSelectionType {
    PARTICIPANTS,
    RELATED_CONNECTIONS,
}
