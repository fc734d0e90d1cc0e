package app.list

import app.connections.model.Connection

/**
 * Second sort key of connections, for equal names: people before organizations.
 */
fun Connection.getKind(): Int = if (isPerson) 0 else 1

/**
 * Last sort key of connections: the id text, so that no two connections compare equal.
 */
fun Connection.getCategory(): String = label
