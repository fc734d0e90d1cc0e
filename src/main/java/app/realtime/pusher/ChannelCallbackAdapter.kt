/*
 * Lets a no-argument callback stand where a channel-name callback is expected, discarding the
 * name.
 */
package app.realtime.pusher

class ChannelCallbackAdapter(private val callback: () -> Unit) : (String) -> Unit {
    override fun invoke(channelName: String) {
        callback()
    }
}
