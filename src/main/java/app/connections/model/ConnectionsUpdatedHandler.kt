/*
 * Whenever connections change, starts a full resync of all people, run through performSync under
 * the "person connections" label.
 */
package app.connections.model

import app.network.performSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConnectionsUpdatedHandler(
    private val events: ConnectionRealtimeEvents,
    private val scope: CoroutineScope?
) : () -> Unit {
    override fun invoke() {
        // Nothing runs if the scope is null.
        scope?.launch {
            performSync(
                "person connections",
                { events.connectionRepository.syncAllPeople() }
            )
        }
    }
}
