/*
 * Adapts a flow of filter sections into a flow of view states by wrapping each emitted list in
 * ViewState.Presenting. The class implements Flow directly, so every call to collect starts its
 * own collection of the upstream flow through a fresh private collector, and nothing is cached
 * between collectors.
 */
package app.documents.filters

import app.filters.FilterSectionViewData
import app.filters.TagsFilter
import app.views.ViewState
import com.brivotor.app.projects.ui.documents.filters.ProjectDocumentsFiltersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FiltersViewStateFlow(
    private val upstream: Flow<List<FilterSectionViewData<TagsFilter>>>,
    private val outputs: ProjectDocumentsFiltersViewModel.Outputs
) : Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>> {

    override suspend fun collect(collector: FlowCollector<ViewState<List<FilterSectionViewData<TagsFilter>>>>) {
        upstream.collect(
            FiltersViewStateCollector(
                collector,
                outputs
            )
        )
    }

    private class FiltersViewStateCollector(
        private val downstream: FlowCollector<ViewState<List<FilterSectionViewData<TagsFilter>>>>,
        private val outputs: ProjectDocumentsFiltersViewModel.Outputs
    ) : FlowCollector<List<FilterSectionViewData<TagsFilter>>> {

        /**
         * No other ViewState variant is produced here, so even an empty section list arrives as
         * Presenting.
         */
        override suspend fun emit(value: List<FilterSectionViewData<TagsFilter>>) {
            downstream.emit(ViewState.Presenting(value))
        }
    }
}
