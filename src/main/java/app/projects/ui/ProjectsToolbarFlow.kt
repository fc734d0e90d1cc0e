/*
 * A cold flow that builds projects toolbar data from filter statistics each time it is collected.
 */
package app.projects.ui

import app.prompts.model.FilterStatisticFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectsToolbarFlow(
    private val filterStatisticFlowMemoized: FilterStatisticFlow,
) : Flow<ToolbarViewData> {
    override suspend fun collect(collector: FlowCollector<ToolbarViewData>) {
        filterStatisticFlowMemoized.collect(
            ProjectsToolbarFlowCollector(collector)
        )
    }
}
