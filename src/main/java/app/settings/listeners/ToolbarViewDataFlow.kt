/*
 * Adapts a filter statistic flow into a flow of toolbar view data. Each collect call collects the
 * upstream again. It wraps the downstream collector so that every upstream value goes through
 * outputs.toolbarData and is re-emitted in the same order.
 */
package app.settings.listeners

import app.prompts.model.FilterStatistic
import app.prompts.model.FilterStatisticFlow
import com.brivotor.app.settings.ui.SettingsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every filter statistic of the upstream flow to toolbar view data
internal class ToolbarViewDataFlow(
    private val upstream: FilterStatisticFlow,
    private val outputs: SettingsViewModel.Outputs
) : Flow<ToolbarViewData> {
    override suspend fun collect(collector: FlowCollector<ToolbarViewData>) {
        upstream.collect(ToolbarFlowCollector(collector, outputs))
    }

    private class ToolbarFlowCollector<T>(
        private val collector: FlowCollector<ToolbarViewData>,
        private val outputs: SettingsViewModel.Outputs
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast requires each upstream value to be a FilterStatistic or null, or it throws
            // ClassCastException. It also smart-casts value for the call below.
            value as FilterStatistic?
            val toolbarViewData = outputs.toolbarData(value)
            collector.emit(toolbarViewData)
        }
    }
}
