/*
 * Subscribes to the public ViewUpdated event and, for each event, resolves the view key and
 * launches a sync of that view's order in the given scope, wrapped by performSync with a label
 * naming the view.
 */
package app.staticdata

import app.network.performSync
import app.realtime.RealtimeEventListener
import app.realtime.pusher.PusherSubscriptions
import app.view.ViewKey
import com.brivotor.app.staticdata.remote.ViewUpdatedRemoteEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Syncs the order of a view when a [ViewUpdatedRemoteEvent] arrives.
 */
class ViewUpdatedEventRegistrar(
    private val viewConfigurationRepository: ViewConfigurationRepository
) : RealtimeEventListener {

    override fun onEvent(
        scope: CoroutineScope?,
        pusher: PusherSubscriptions
    ) {
        pusher.subscribePublic(
            "ViewUpdated",
            ViewUpdatedRemoteEvent::class
        ) { event ->

            val viewId = ViewKey.ViewKeyLookup.fromKey(event.viewId)

            // With a null scope the event is still received, but no sync starts.
            scope?.launch {
                performSync("$viewId view order") {
                    viewConfigurationRepository.syncViewOrder(viewId)
                }
            }
        }
    }
}
