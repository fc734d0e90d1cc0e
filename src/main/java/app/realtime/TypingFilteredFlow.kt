/*
 * Passes on only true values from a TypingMappedFlow, so collectors see typing signals but never a
 * false.
 */
package app.realtime

import com.brivotor.app.pelteren.ui.TypingMappedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypingFilteredFlow(
    private val upstream: TypingMappedFlow,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return upstream.collect(
            collector = TypingFilteredCollector(
                collector = collector,
            ),
        )
    }

    class TypingFilteredCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Example: upstream true, false, true gives true, true downstream; repeated values are
            // not merged.
            if (value) {
                collector.emit(
                    value = true,
                )
            }
        }
    }
}
