/*
 * Turns a flow of raw payload strings into a flow of decoded objects. Collecting it collects the
 * source through an inner collector, which decodes each value with PusherChannels.parseEvent and
 * emits only non-null results. A payload that decodes to null or fails with IOException is
 * therefore skipped rather than ending the flow, while other exceptions propagate to the
 * collector.
 */
package app.realtime.pusher

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KClass

class PrivateEventFlow(
    private val source: Flow<String>,
    private val manager: PusherChannels,
    private val parser: KClass<Any>
) : Flow<Any> {
    /**
     * Only labels parseEvent's log messages; it does not filter which strings get decoded.
     */
    private val eventName: String = "SigningJobCompleted"

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(PrivateEventCollector(collector, manager, eventName, parser))
    }

    private class PrivateEventCollector(
        private val collector: FlowCollector<Any>,
        private val manager: PusherChannels,
        private val eventName: String,
        private val parser: KClass<Any>
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val parsed = PusherChannels.parseEvent(manager, eventName, value, parser)
            if (parsed != null) {
                collector.emit(parsed)
            }
        }
    }
}
