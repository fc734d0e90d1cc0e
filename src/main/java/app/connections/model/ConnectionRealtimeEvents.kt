/*
 * Registers the connection event handlers on a Pusher connection. onEvent subscribes to the public
 * added channel, binds contact updates, then subscribes to the private details-updated channel.
 */
package app.connections.model

import com.brivotor.app.connections.model.remote.ConnectionAddedRemoteEvent
import com.brivotor.app.connections.model.remote.ConnectionDetailsUpdatedRemoteEvent
import app.profile2.ProfileRepository
import app.realtime.RealtimeEventListener
import app.realtime.pusher.PusherSubscriptions
import kotlinx.coroutines.CoroutineScope

/**
 * The repositories are internal so that handlers and ConnectionDetailsSyncCoroutine can reach them
 * through this instance.
 */
class ConnectionRealtimeEvents(
    internal val connectionRepository: ConnectionsSynchronizer,
    internal val profileRepository: ProfileRepository,
) : RealtimeEventListener {
    /**
     * The scope may be null and is passed unchanged, together with this instance, to each of the
     * three handlers.
     */
    override fun onEvent(
        scope: CoroutineScope?,
        pusher: PusherSubscriptions,
    ) {
        pusher.subscribePublic("ContactAdded", ConnectionAddedRemoteEvent::class, ConnectionAddedHandler(this, scope))

        pusher.bindContactUpdates(ConnectionsUpdatedHandler(this, scope))

        pusher.subscribePrivate(
            "ContactDetailsUpdated",
            ConnectionDetailsUpdatedRemoteEvent::class,
            ConnectionDetailsUpdatedHandler(this, scope),
        )
    }
}
