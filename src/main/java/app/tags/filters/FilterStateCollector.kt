/*
 * Turns each emitted list into a tag section, built by the view model's filter builder from the
 * configuration's hierarchy tag ids, and forwards it downstream.
 */
package app.tags.filters

import com.brivotor.app.tags.ui.detail.filters.TagDetailFiltersViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.tags2.TaggedEntity

class FilterStateCollector<T>(
    private val downstream: FlowCollector<List<*>>,
    private val viewModel: TagDetailFiltersViewModel,
    private val filterState: TagDetailFiltersViewModel.Configuration,
) : FlowCollector<T> {

    /**
     * Suspends until downstream accepts the section, so upstream waits on the downstream
     * collector.
     */
    override suspend fun emit(value: T) {
        return downstream.emit(
            viewModel.filterBuilder.buildTagSection(
                filterState.tagHierarchy.allTagIds(),
                value as List<TaggedEntity>,
            )
        )
    }
}
