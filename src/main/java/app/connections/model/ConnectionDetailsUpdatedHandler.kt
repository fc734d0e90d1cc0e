/*
 * Handles a details-updated remote event the same way as an added connection: it launches a
 * details sync for the event's contact id in the given scope.
 */
package app.connections.model

import com.brivotor.app.connections.model.remote.ConnectionDetailsUpdatedRemoteEvent
import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConnectionDetailsUpdatedHandler(
    private val events: ConnectionRealtimeEvents,
    private val scope: CoroutineScope?
) : (ConnectionDetailsUpdatedRemoteEvent) -> Unit {
    override fun invoke(event: ConnectionDetailsUpdatedRemoteEvent) {
        // A null scope means the update is ignored.
        scope?.launch(
            block = ConnectionDetailsSyncCoroutine(
                events,
                Identifier(event.contact_id)
            )::invoke
        )
    }
}
