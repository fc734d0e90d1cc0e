/*
 * Turns each filter statistic into toolbar data whose navigation badge is the active filter count.
 */
package app.projects.ui

import app.prompts.model.FilterStatistic
import kotlinx.coroutines.flow.FlowCollector

class ProjectsToolbarFlowCollector(
    private val collectorMemoized: FlowCollector<ToolbarViewData>,
) : FlowCollector<FilterStatistic?> {
    override suspend fun emit(value: FilterStatistic?) {
        // A null statistic or a count of zero or less gives no badge. For example, activeCount 3
        // shows 3, while 0 gives null.
        val filterCount = value?.activeCount?.takeIf { it > 0 }
        collectorMemoized.emit(ToolbarViewData(navigationBadge = filterCount))
    }
}
