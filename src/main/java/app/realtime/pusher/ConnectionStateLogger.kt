/*
 * Logs every connection state change and error, and keeps the latest reported state in a readable
 * field.
 */
package app.realtime.pusher

import app.logging3.verbose
import app.logging3.warn
import app.realtime.RealtimeLog
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange

class ConnectionStateLogger : ConnectionEventListener {
    /**
     * Stays DISCONNECTED until the first change with a non-null state arrives.
     */
    var state: ConnectionState = ConnectionState.DISCONNECTED

    override fun onConnectionStateChange(change: ConnectionStateChange) {
        val newState = change.currentState
        RealtimeLog.logger.verbose { "[Pusher] onConnectionStateChange - ${newState?.name}" }
        // A change without a current state is still logged but leaves the stored state as it was.
        if (newState != null) {
            state = newState
        }
    }

    override fun onError(message: String?, code: String?, e: Exception?) {
        // A null message or code prints as empty text, so when both are missing the log reads
        // "[Pusher] onError -  :".
        RealtimeLog.logger.warn(e) { "[Pusher] onError -  ${message ?: ""}:${code ?: ""}" }
    }
}
