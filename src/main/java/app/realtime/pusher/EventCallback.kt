/*
 * Adapts a Pusher private-channel listener to a plain function: events go straight to the handler,
 * and authentication failures and subscription results are dropped.
 */
package app.realtime.pusher

import com.pusher.client.channel.PrivateChannelEventListener as f_2
import com.pusher.client.channel.PusherEvent as g_2

class EventCallback(private val handler: (g_2) -> Unit) :
    f_2 {
    override fun onEvent(event: g_2) {
        handler.invoke(event)
    }

    override fun onAuthenticationFailure(message: String?, exception: Exception?) {
    }

    override fun onSubscriptionSucceeded(data: String?) {
    }

    fun a() {
    }
}
