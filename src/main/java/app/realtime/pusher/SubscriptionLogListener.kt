/*
 * Presence subscription listener that only logs, recording successful subscriptions at verbose
 * level and authentication failures as warnings with their cause. PusherChannels passes a new
 * instance for each presence subscription. Events, member changes and user lists are ignored.
 */
package app.realtime.pusher

import app.logging3.verbose
import app.logging3.warn
import app.realtime.RealtimeLog
import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User

class SubscriptionLogListener : PresenceChannelEventListener {
    override fun onEvent(event: PusherEvent) {}

    override fun userSubscribed(channelName: String?, user: User?) {

    }

    override fun userUnsubscribed(channelName: String?, user: User?) {
    }

    override fun onSubscriptionSucceeded(channelName: String?) {
        RealtimeLog.logger.verbose { "[Pusher] subscription succeeded to $channelName" }
    }

    override fun onAuthenticationFailure(message: String?, e: Exception?) {
        // A null message appears as "null" in the logged text.
        RealtimeLog.logger.warn(e) { "[Pusher] authentication failure due to $message" }
    }

    override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) {
    }
}
