/*
 * Presents a source flow of lists as a flow of prompt lists, filtering each list by all tag ids of
 * the configuration's hierarchy. Collecting it collects the source, so each source emission yields
 * exactly one filtered downstream emission.
 */
package app.tags.filters

import app.activity.Prompt
import com.brivotor.app.tags.ui.detail.filters.TagDetailFiltersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.tags2.TagFilters

class PromptsFlow(
    private val source: Flow<List<*>>,
    private val viewModel: TagDetailFiltersViewModel,
    private val filterState: TagDetailFiltersViewModel.Configuration,
) : Flow<List<Prompt>> {

    /**
     * Each call starts a fresh collection of the source; nothing runs before a collector arrives.
     */
    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        return source.collect(PromptsCollector(collector, viewModel, filterState))
    }

    class PromptsCollector<T>(
        private val downstream: FlowCollector<List<Prompt>>,
        private val viewModel: TagDetailFiltersViewModel,
        private val filterState: TagDetailFiltersViewModel.Configuration,
    ) : FlowCollector<T> {

        /**
         * The filter uses every id in the hierarchy, not just the current tag.
         */
        override suspend fun emit(value: T) {
            return downstream.emit(
                value = TagFilters.filter(value as List<Prompt>, filterState.tagHierarchy.allTagIds())
            )
        }
    }
}
