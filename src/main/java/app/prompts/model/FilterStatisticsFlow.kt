/*
 * Wraps a flow of stored filter-statistic lists so that collecting it yields type-keyed maps; the
 * upstream is collected only when this flow is collected.
 */
package app.prompts.model

import app.dto.FilterStatisticLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterStatisticsFlow(private val upstream: Flow<List<FilterStatisticLocalDto>>) :
    Flow<Map<FilterType, FilterStatistic>> {
    override suspend fun collect(collector: FlowCollector<Map<FilterType, FilterStatistic>>) {
        upstream.collect(FilterStatisticsCollector(collector))
    }
}
