/*
 * Maps a flow of stored filter statistic DTOs into FilterStatistic values, with one emission for
 * each upstream emission. Each collect subscribes to upstream anew through a
 * FilterStatisticCollector that wraps the downstream collector.
 */
package app.prompts.model

import app.dto.FilterStatisticLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterStatisticFlow(
    private val upstream: Flow<FilterStatisticLocalDto?>
) : Flow<FilterStatistic?> {

    override suspend fun collect(collector: FlowCollector<FilterStatistic?>) {
        upstream.collect(FilterStatisticCollector(collector))
    }

    class FilterStatisticCollector(
        private val downstream: FlowCollector<FilterStatistic?>
    ) : FlowCollector<FilterStatisticLocalDto?> {

        override suspend fun emit(value: FilterStatisticLocalDto?) {
            val type = value?.let { FilterType.valuesByRaw[it.type] }
            // A null DTO or an unknown raw type gives null, which is still emitted rather than
            // skipped. For example, type "MyTasks" becomes ASSIGNED_TO_ME.
            val result = if (value != null && type != null) {
                FilterStatistic(
                    type = type,
                    activeCount = value.activeCount
                )
            } else {
                null
            }
            downstream.emit(result)
        }
    }
}
