package app.realtime.pusher

import app.logging3.ifVerbose
import app.logging3.ifWarn
import app.realtime.RealtimeLog
import kp.f_2
import kp.g_2

// Used to log when subscriptions succeed to Pusher
class LoggingChannelListener : f_2 {
    /**
     * Logs subscription success only at verbose level.
     */
    override fun b(channel: String?) {
        RealtimeLog.logger.ifVerbose { "[Pusher] subscription succeeded to $channel" }
    }

    override fun e(event: g_2?) {
    }

    override fun d(message: String?, e: Exception?) {
        // Authentication failures are logged as warnings and not rethrown, so callers are not
        // notified.
        RealtimeLog.logger.ifWarn(exception = e) { "[Pusher] authentication failure due to $message" }
    }

    override fun a() {
    }
}
