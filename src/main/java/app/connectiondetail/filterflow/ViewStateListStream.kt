/*
 * Wraps a prompt flow that carries filter section lists and re-emits each list wrapped as
 * ViewState.Presenting, so downstream sees only the presenting state from this stream. Collection
 * is cold: each collect call subscribes upstream again with a fresh Collector.
 */
package app.connectiondetail.filterflow

import app.filters.FilterSectionViewData
import app.filters.TagsFilter
import app.flow.PromptFlow
import app.views.ViewState
import com.brivotor.app.connectiondetail.ui.documents.filters.ConnectionDocumentsFiltersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewStateListStream(
    private val upstream: PromptFlow,
    private val viewModel: ConnectionDocumentsFiltersViewModel.ViewStateProvider
) : Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>> {

    internal class Collector(
        private val downstream: FlowCollector<ViewState<List<FilterSectionViewData<TagsFilter>>>>,
        private val viewModel: ConnectionDocumentsFiltersViewModel.ViewStateProvider
    ) : FlowCollector<List<FilterSectionViewData<TagsFilter>>> {
        override suspend fun emit(value: List<FilterSectionViewData<TagsFilter>>) {
            val sectionViewDataList = value

            // Lists pass through as they are, empty ones included; no loading or error state is
            // produced here.
            downstream.emit(ViewState.Presenting(sectionViewDataList))
        }
    }

    override suspend fun collect(collector: FlowCollector<ViewState<List<FilterSectionViewData<TagsFilter>>>>) {
        val downstreamCollector = collector
        upstream.collect(Collector(downstreamCollector, viewModel))
    }
}
