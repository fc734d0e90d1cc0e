/*
 * Adapts an upstream flow into view states by wrapping each emitted list of tag filter sections in
 * ViewState.Presenting. ViewStateFlow subscribes upstream with a ViewStateCollector, which does
 * the wrapping and forwards the result to the caller's collector.
 */
package app.projects.prompts

import app.filters.FilterSectionViewData
import app.filters.TagsFilter
import app.flows.PromptFlow
import app.views.ViewState
import com.brivotor.app.projects.ui.prompts.ProjectPromptsFiltersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewStateFlow(
    private val upstream: PromptFlow,
    private val outer: ProjectPromptsFiltersViewModel.Outputs,
) : Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>> {
    override suspend fun collect(
        collector: FlowCollector<ViewState<List<FilterSectionViewData<TagsFilter>>>>,
    ) {
        upstream.collect(ViewStateCollector(collector, outer))
    }

    class ViewStateCollector(
        private val downstream: FlowCollector<ViewState<List<FilterSectionViewData<TagsFilter>>>>,
        private val outer: ProjectPromptsFiltersViewModel.Outputs,
    ) : FlowCollector<List<FilterSectionViewData<TagsFilter>>> {
        override suspend fun emit(value: List<FilterSectionViewData<TagsFilter>>) {
            // Every emission becomes Presenting, so this flow emits no other ViewState variant,
            // and an empty section list is presented as an empty state.
            downstream.emit(ViewState.Presenting(value))
        }
    }
}
