/*
 * Passes each SmartView from the upstream UpcomingSmartViewFlow downstream, replacing it with null
 * when it is not active.
 */
package app.filters.streams

import app.garrerel.model.SmartView
import app.garrerel.model.UpcomingSmartViewFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmartViewFlow(
    private val upstream: UpcomingSmartViewFlow,
) : Flow<SmartView?> {

    override suspend fun collect(collector: FlowCollector<SmartView?>) {
        upstream.collect(SmartViewCollector(collector))
    }

    class SmartViewCollector(
        private val downstream: FlowCollector<SmartView?>,
    ) : FlowCollector<SmartView?> {

        override suspend fun emit(value: SmartView?) {
            // An inactive view and a null view both emit null, so collectors never see an inactive
            // view.
            downstream.emit(value?.takeIf(SmartView::isActive))
        }
    }
}
