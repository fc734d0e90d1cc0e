package app.tags.detail

import app.activity.Prompt
import app.views.ViewState
import com.brivotor.app.tags.ui.detail.PromptsStreamCollector
import com.brivotor.app.tags.ui.detail.PresentingStateMapper
import com.brivotor.app.tags.ui.detail.TagDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

// Builds the presenting state for one tag: its prompts, mapped to cells, combined with the loading flag.
class PresentingStateFlatMapContinuation(
    private val capturedState: TagDetailViewModel.Outputs,
    private val viewModel: TagDetailViewModel
) {
    /**
     * Called once per configuration; everything below is rebuilt for that tag id.
     */
    suspend fun invoke(collector: FlowCollector<ViewState<TagDetailViewData>>, state: TagDetailViewModel.TagDetailConfiguration) {
        val taggedPromptRepository = viewModel.tagRepository
        val taggedPromptId = state.tagHierarchy.currentTagId
        val preSyncedFlow = taggedPromptRepository.observeTaggedPrompts(taggedPromptId)
        // Each new prompt list replaces the cell groups still being observed for the previous
        // list.
        val postSyncedFlow = PromptsStreamFlow(state, viewModel, preSyncedFlow)
            .transformLatest<List<Prompt>, List<Prompt>> { prompts ->
                PromptsStreamFlatMapContinuation(viewModel).invoke(this, prompts)
            }
        // Each list shown is kept for the click handlers to look prompts up in.
        val merged = postSyncedFlow.onEach(PromptsStreamCollector(viewModel)::collect)
        val isLoadingFlow = viewModel.isLoading
        val functionImpl = PresentingStateMapper(viewModel, state)
        // combine waits until both flows have emitted once, then re-maps whenever either changes.
        collector.emitAll(combine(merged, isLoadingFlow, functionImpl::map))
    }
}
