/*
 * Turns events of one name on the user's private channel into a flow of strings. When no identity
 * is cached, it returns an empty flow that completes at once instead of waiting.
 */
package app.realtime

import app.auth2.UserIdentityRepository
import app.realtime.pusher.PrivateChannelEventsFlow
import app.realtime.pusher.PusherChannels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.callbackFlow

class ChannelEventFlows(
    private val pusherApi: PusherChannels,
    private val userIdentityRepository: UserIdentityRepository,
) {
    fun observe(eventName: String): Flow<String> {
        // The identity is read once, when observe is called, not each time the returned flow is
        // collected.
        val identity = userIdentityRepository.cachedIdentity ?: return emptyArray<String>().asFlow()
        // Subscribes to the user's private channel and keeps only events of the given name.
        return callbackFlow {
            // The producer scope of the callbackFlow is passed as the target that collectEvents
            // delivers into.
            PrivateChannelEventsFlow(
                connection = pusherApi.userChannel(
                    user = identity,
                ),
                eventName = eventName,
            ).collectEvents(this)
        }
    }
}
