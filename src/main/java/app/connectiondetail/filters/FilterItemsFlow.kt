package app.connectiondetail.filters

import app.activity.Prompt
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterItemsFlow(
    val source: Flow<List<Prompt>>,
    val viewModel: ConnectionPromptsFiltersViewModel,
    val filterState: ConnectionPromptsFiltersViewModel.Configuration,
) : Flow<List<Prompt>> {
    /**
     * Collects [source] and emits the filtered list to [collector].
     */
    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        source.collect(FilterItemsCollector(collector, viewModel, filterState))
    }

    /**
     * Collects source lists, filters each one by the selected tags
     * and emits the result to [collector]
     */
    class FilterItemsCollector(
        val collector: FlowCollector<List<Prompt>>,
        val viewModel: ConnectionPromptsFiltersViewModel,
        val filterState: ConnectionPromptsFiltersViewModel.Configuration,
    ) : FlowCollector<List<Prompt>> {
        /**
         * Filters [value] and emits the results to [collector]
         */
        override suspend fun emit(value: List<Prompt>) {
            // Without a tag hierarchy, an empty tag id list is passed to filterByTags.
            val filtered = viewModel.tagRepository.filterByTags(
                value,
                filterState.tagHierarchy?.allTagIds() ?: emptyList()
            )
            // Emits once for every source list, even when filtering leaves the list unchanged.
            collector.emit(filtered)
        }

    }
}
