/*
 * Adapts a filter-statistic flow into a flow of toolbar view data. Each collection collects the
 * upstream flow once. Every statistic it emits passes through the view model outputs' toolbar
 * mapper, and the result goes downstream. No value is held between emissions, so every collector
 * triggers its own upstream collection.
 */
package app.evnotia

import app.prompts.model.FilterStatistic
import app.prompts.model.FilterStatisticFlow
import com.brivotor.app.garrerel.ui.collection.GarreRelViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarMappingFlow(
    private val upstream: FilterStatisticFlow,
    private val mapper: GarreRelViewModel.Outputs
) : Flow<ToolbarViewData> {
    override suspend fun collect(collector: FlowCollector<ToolbarViewData>) {
        upstream.collect(ToolbarCollector(collector, mapper))
    }

    private class ToolbarCollector(
        private val collector: FlowCollector<ToolbarViewData>,
        private val outputs: GarreRelViewModel.Outputs
    ) : FlowCollector<FilterStatistic> {
        /**
         * Suspends until the downstream collector takes the mapped value, which keeps upstream
         * emission in step with downstream consumption.
         */
        override suspend fun emit(value: FilterStatistic) {
            collector.emit(outputs.mapToolbarViewData(value))
        }
    }
}
