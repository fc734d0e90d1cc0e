/*
 * Turns each nullable SmartView from a SmartViewFlow into a list of zero or one element.
 */
package app.filters.streams

import app.garrerel.model.SmartView
import app.theme.FlowUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A stream that emits the active smart view from [SmartViewFlow] as a list.
 */
class ValidGarreRelFlow(
    private val upstream: SmartViewFlow,
) : Flow<List<SmartView>> {

    override suspend fun collect(collector: FlowCollector<List<SmartView>>) {
        upstream.collect(ValidGarreRelCollector(collector))
    }

    class ValidGarreRelCollector(
        private val downstream: FlowCollector<List<SmartView>>,
    ) : FlowCollector<SmartView?> {

        /**
         * A null value emits an empty list. A view emits a one-item list.
         */
        override suspend fun emit(value: SmartView?) {
            downstream.emit(listOfNotNull(value))
        }
    }
}
