/*
 * Reacts to a connection-added remote event by launching a details sync for the event's contact id
 * in the given scope.
 */
package app.connections.model

import com.brivotor.app.connections.model.remote.ConnectionAddedRemoteEvent
import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConnectionAddedHandler(
    private val events: ConnectionRealtimeEvents,
    private val scope: CoroutineScope?
) : (ConnectionAddedRemoteEvent) -> Unit {
    override fun invoke(event: ConnectionAddedRemoteEvent) {
        // If the scope is null, the event is ignored and no sync starts.
        scope?.launch(
            block = ConnectionDetailsSyncCoroutine(
                events,
                Identifier(event.contact_id)
            )::invoke
        )
    }
}
