/*
 * Rewrites every upstream typing event as an inactive one for the same user, by wrapping the
 * downstream collector.
 */
package app.realtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InactivityMappedFlow(
    private val upstream: Flow<UserTypingEvent>,
) : Flow<UserTypingEvent> {
    override suspend fun collect(collector: FlowCollector<UserTypingEvent>) {
        upstream.collect(
            collector = InactivityMappedCollector(
                collector = collector,
            ),
        )
    }

    class InactivityMappedCollector(
        private val collector: FlowCollector<UserTypingEvent>,
    ) : FlowCollector<UserTypingEvent> {
        override suspend fun emit(value: UserTypingEvent) {
            // A new event is built rather than the input changed. Example: user 7 with isActive
            // true comes out as user 7 with isActive false, and an already inactive event comes
            // out equal in value.
            collector.emit(
                value = UserTypingEvent(
                    isActive = false,
                    userId = value.userId,
                ),
            )
        }
    }
}
