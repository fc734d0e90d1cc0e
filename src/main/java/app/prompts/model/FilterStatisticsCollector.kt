/*
 * Converts each emitted list of stored filter statistics into a map keyed by filter type and
 * passes that map to the downstream collector.
 */
package app.prompts.model

import app.dto.FilterStatisticLocalDto
import kotlinx.coroutines.flow.FlowCollector

class FilterStatisticsCollector(
    private val downstream: FlowCollector<Map<FilterType, FilterStatistic>>
) : FlowCollector<List<FilterStatisticLocalDto>> {
    override suspend fun emit(value: List<FilterStatisticLocalDto>) {
        // Entries whose raw type has no matching FilterType are dropped.
        val mapped = value.mapNotNull { local ->
            FilterType.valuesByRaw[local.type]?.let { type ->
                FilterStatistic(type, local.activeCount)
            }
        }
        // If two entries share a type, the later one wins.
        val indexed = mapped.associateBy { stat -> stat.type }
        downstream.emit(indexed)
    }
}
