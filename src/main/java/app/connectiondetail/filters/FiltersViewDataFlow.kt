/*
 * A cold Flow that, on each collect, subscribes to the prompts stream holder and sends every value
 * through a new FiltersCollector to the caller's collector.
 */
package app.connectiondetail.filters

import app.activity.Prompt
import app.connectiondetail.sync.PromptsStreamHolder
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FiltersViewDataFlow(
    upstream: PromptsStreamHolder,
    private val filtersViewModel: ConnectionPromptsFiltersViewModel,
    private val filterState: ConnectionPromptsFiltersViewModel.Configuration
) : Flow<List<Prompt>> {

    /**
     * The stream holder is stored as Flow<*>, so its element type is lost, which is why
     * FiltersCollector casts each value.
     */
    private val upstream: Flow<*> = upstream

    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        // filterState is fixed when this flow is built, so a different filter configuration needs
        // a new FiltersViewDataFlow.
        upstream.collect(
            FiltersCollector(
                downstream = collector,
                filtersViewModel = filtersViewModel,
                filterState = filterState
            )
        )
    }
}
