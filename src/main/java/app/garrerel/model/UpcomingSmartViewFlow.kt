/*
 * Narrows a stream of smart-view lists to the UPCOMING entry. It emits null for any list that
 * lacks one.
 */
package app.garrerel.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpcomingSmartViewFlow(
    private val source: Flow<List<SmartView>>
) : Flow<SmartView?> {
    companion object {
        private val type = SmartViewType.UPCOMING
    }

    override suspend fun collect(collector: FlowCollector<SmartView?>) {
        source.collect { list ->
            collector.emit(list.firstOrNull { it.id == type })
        }
    }
}
