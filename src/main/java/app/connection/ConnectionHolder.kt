/*
 * Shared mutable slot holding the current tabs session and its connection.
 */
package app.connection

import app.tabs.TabsSession

class ConnectionHolder {
    var session: TabsSession? = null
    var connection: SessionConnection? = null
}
