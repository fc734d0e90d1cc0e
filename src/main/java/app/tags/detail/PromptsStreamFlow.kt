/*
 * Filters each prompt list from the upstream flow against all tag ids of the configuration's tag
 * hierarchy before passing it downstream. Each collection of this flow starts its own upstream
 * collection through a new private collector, which holds the downstream collector and the
 * configuration and filters every emitted list the same way.
 */
package app.tags.detail

import app.activity.Prompt
import app.tags2.TagFilters
import com.brivotor.app.tags.ui.detail.TagDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptsStreamFlow(
    private val toolbarState: TagDetailViewModel.TagDetailConfiguration,
    private val viewModel: TagDetailViewModel,
    private val upstream: Flow<List<Prompt>>
) : Flow<List<Prompt>> {
    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        val flowCollector = PromptListCollector(collector, toolbarState, viewModel)
        upstream.collect(flowCollector)
    }

    private class PromptListCollector(
        private val downstream: FlowCollector<List<Prompt>>,
        private val toolbarState: TagDetailViewModel.TagDetailConfiguration,
        private val viewModel: TagDetailViewModel
    ) : FlowCollector<List<Prompt>> {
        override suspend fun emit(value: List<Prompt>) {
            val prompts = TagFilters.filter(value, toolbarState.tagHierarchy.allTagIds())
            downstream.emit(prompts)
        }
    }
}
