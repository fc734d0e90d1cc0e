/*
 * Passes on only active typing events from an upstream that has already dropped nulls, by wrapping
 * the downstream collector in a filter.
 */
package app.realtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InactivityFilteredFlow(
    private val upstream: InactivityMappedNotNullFlow,
) : Flow<UserTypingEvent> {
    override suspend fun collect(collector: FlowCollector<UserTypingEvent>) {
        upstream.collect(
            collector = InactivityFilteredCollector(
                collector = collector,
            ),
        )
    }

    class InactivityFilteredCollector(
        private val collector: FlowCollector<UserTypingEvent>,
    ) : FlowCollector<UserTypingEvent> {
        override suspend fun emit(value: UserTypingEvent) {
            // Example: upstream active, inactive, active yields two emissions; inactive events
            // produce nothing.
            if (value.isActive) {
                collector.emit(value)
            }
        }
    }
}
