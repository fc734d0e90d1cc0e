/*
 * Repeats a connect request once the connection reaches CONNECTED, then unbinds itself so it acts
 * only on that first CONNECTED change. PusherChannels.connect binds it while a connection is still
 * in progress.
 */
package app.realtime.pusher

import com.pusher.client.Pusher
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange

class ConnectedOnceListener(private val pusher: Pusher) : ConnectionEventListener {
    override fun onConnectionStateChange(change: ConnectionStateChange?) {
        if (change?.currentState == ConnectionState.CONNECTED) {
            pusher.connect()
            pusher.connection.unbind(ConnectionState.CONNECTED, this)
        }
    }

    override fun onError(message: String?, code: String?, e: Exception?) {

    }
}
