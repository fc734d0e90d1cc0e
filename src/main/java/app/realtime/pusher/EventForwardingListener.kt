/*
 * Presence channel listener that hands each incoming event to a PresenceEventForwarder, which maps
 * it to a payload and passes it to the typing handler. Subscription, membership and authentication
 * callbacks do nothing here.
 */
package app.realtime.pusher

import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User

class EventForwardingListener(
    private val listener: PresenceEventForwarder,
) : PresenceChannelEventListener {
    override fun onAuthenticationFailure(message: String?, error: Exception?) {
    }

    override fun onEvent(event: PusherEvent) {
        listener(event)
    }

    override fun onSubscriptionSucceeded(channelName: String?) {
    }

    override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) {
    }

    override fun userSubscribed(channelName: String?, user: User?) {
    }

    override fun userUnsubscribed(channelName: String?, user: User?) {
    }
}
