package app.tags.filters

import com.brivotor.app.tags.ui.detail.filters.TagDetailFiltersViewModel
import app.theme.c0_2
import kotlinx.coroutines.flow.FlowCollector

class FilterStateCollector<T>(
    private val downstream: FlowCollector<List<*>>,
    private val viewModel: TagDetailFiltersViewModel,
    private val filterState: TagDetailFiltersViewModel.Configuration2,
) : FlowCollector<T> {

    /**
     * The incoming value is cast to List without checking, so a non-list value fails here with
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        return downstream.emit(
            c0_2.J(
                viewModel.filterItemsBuilder.build(
                    filterState.tagHierarchy.tag(),
                    value as List<*>,
                )
            )
        )
    }
}
