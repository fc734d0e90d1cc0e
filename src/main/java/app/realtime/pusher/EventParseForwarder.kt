/*
 * Decodes a raw payload string into the requested type and forwards it; its string-taking shape
 * fits the onEvent parameter of bindEvent.
 */
package app.realtime.pusher

import kotlin.reflect.KClass

class EventParseForwarder(
    private val manager: PusherChannels,
    private val eventName: String,
    private val parser: KClass<Any>,
    private val onParsed: (Any) -> Unit,
) : (String) -> Unit {
    override fun invoke(data: String) {
        // Null means an IOException or a null decode, and such events are dropped.
        val parsed = PusherChannels.parseEvent(manager, eventName, data, parser)
        if (parsed != null) {
            onParsed(parsed)
        }
    }
}
