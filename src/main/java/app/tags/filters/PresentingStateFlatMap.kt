package app.tags.filters

import com.brivotor.app.tags.ui.detail.filters.TagDetailFiltersViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.activity.Prompt
import kotlinx.coroutines.flow.transformLatest
import app.views.ViewState

class PresentingStateFlatMap(
    private val filterState: TagDetailFiltersViewModel.Outputs,
    private val viewModel: TagDetailFiltersViewModel,
) {

    suspend operator fun invoke(
        collector: FlowCollector<ViewState<List<*>>>,
        it: TagDetailFiltersViewModel.Configuration,
    ) {
        // Prompts from the tag's tagged items are mapped to flattened view items, and
        // transformLatest cancels the previous mapping when new prompts arrive, so stale results
        // are never emitted.
        val presentingItems = PromptsFlow(
            viewModel.tagsRepository.observeTaggedPrompts(it.tagHierarchy.currentTagId),
            viewModel,
            it,
        ).transformLatest<List<Prompt>, List<*>> { prompts ->
            PromptsFlatMap(viewModel)(this, prompts)
        }
        // Fails fast if the collector is no longer active before collecting
        // Each flattened list is wrapped as Presenting first, then passed through the filter
        // builder before reaching the caller.
        presentingItems.collect(FilterStateCollector(WrappedListCollector(collector), viewModel, it))
    }
}
