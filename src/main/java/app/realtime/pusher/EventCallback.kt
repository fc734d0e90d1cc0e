package app.realtime.pusher

import kp.f_2
import kp.g_2

/**
 * Only event delivery is forwarded to the handler; the other listener callbacks are ignored.
 */
class EventCallback(private val handler: (g_2) -> Unit) :
    f_2 {
    override fun e(event: g_2) {
        handler.invoke(event)
    }

    override fun d(message: String?, exception: Exception?) {
    }

    override fun b(data: String?) {
    }

    override fun a() {
    }
}
