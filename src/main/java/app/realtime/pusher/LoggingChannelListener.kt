/*
 * Logs Pusher private-channel callbacks. Subscription successes go out at verbose level with the
 * channel name. Authentication failures go out at warn level with the message and exception.
 * Incoming events are ignored.
 */
package app.realtime.pusher

import app.logging3.ifVerbose
import app.logging3.ifWarn
import app.realtime.RealtimeLog
import com.pusher.client.channel.PrivateChannelEventListener as f_2
import com.pusher.client.channel.PusherEvent as g_2

// Used to log when subscriptions succeed to Pusher
class LoggingChannelListener : f_2 {
    override fun onSubscriptionSucceeded(channel: String?) {
        RealtimeLog.logger.ifVerbose { "[Pusher] subscription succeeded to $channel" }
    }

    override fun onEvent(event: g_2?) {
    }

    override fun onAuthenticationFailure(message: String?, e: Exception?) {
        RealtimeLog.logger.ifWarn(exception = e) { "[Pusher] authentication failure due to $message" }
    }

    fun a() {
    }
}
