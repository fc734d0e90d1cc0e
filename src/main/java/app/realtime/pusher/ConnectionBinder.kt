/*
 * Pairs the Pusher client with the listener instances that PusherChannels binds to its connection.
 */
package app.realtime.pusher

import com.pusher.client.Pusher
import com.pusher.client.connection.ConnectionState

class ConnectionBinder(
    val pusher: Pusher,
    connectionListener: ConnectionStateLogger
) {
    /**
     * Kept as one instance because ConnectedOnceListener unbinds itself by identity.
     */
    val connectedListener = ConnectedOnceListener(pusher)

    init {
        pusher.connection.bind(ConnectionState.ALL, connectionListener)
    }
}
