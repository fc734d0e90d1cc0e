/*
 * Narrows a flow of nullable typing events to non-null ones by wrapping the downstream collector,
 * and serves as the upstream that InactivityFilteredFlow takes.
 */
package app.realtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InactivityMappedNotNullFlow(
    private val upstream: Flow<UserTypingEvent?>,
) : Flow<UserTypingEvent> {
    override suspend fun collect(collector: FlowCollector<UserTypingEvent>) {
        upstream.collect(
            collector = InactivityMappedNotNullCollector(
                collector = collector,
            ),
        )
    }

    class InactivityMappedNotNullCollector(
        private val collector: FlowCollector<UserTypingEvent>,
    ) : FlowCollector<UserTypingEvent?> {
        override suspend fun emit(value: UserTypingEvent?) {
            // A null emits nothing at all, so upstream null, a, null yields just a, with no marker
            // for the dropped values.
            if (value != null) {
                collector.emit(
                    value = value,
                )
            }
        }
    }
}
