package app.tags.detail

import app.activity.Prompt
import app.cache.CacheFlows
import app.sync.SyncEntriesFlow
import app.sync.SyncStatusFlow
import app.tags.flow.TaggedPromptsFlatMapLambda
import com.airbnb.epoxy.i0_2
import com.brivotor.app.tags.ui.detail.PromptsStreamCollector
import com.brivotor.app.tags.ui.detail.PresentingStateMapper
import com.brivotor.app.tags.ui.detail.TagDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.y_2

// Builds the presenting state for one tag: its prompts, mapped to cells, combined with the loading flag.
class PresentingStateFlatMapContinuation(
    private val capturedState: TagDetailViewModel.Outputs,
    private val viewModel: TagDetailViewModel
) {
    /**
     * Called once per configuration; everything below is rebuilt for that tag id.
     */
    suspend fun invoke(collector: FlowCollector<Any?>, state: TagDetailViewModel.TagDetailConfiguration) {
        val taggedPromptRepository = viewModel.tagRepository
        val taggedPromptId = state.tagHierarchy.tagId
        // The cache key is specific to the tag, so sync status from other tags never triggers a
        // reload here.
        val syncCacheKey = "taggedPrompts-" + i0_2.c(taggedPromptId)
        val syncBus = CacheFlows.observe(taggedPromptRepository.cache.store, syncCacheKey)
        val syncStatusFlow = SyncStatusFlow(SyncEntriesFlow(syncBus))
        val jobFlow = y_2(syncStatusFlow)
        // transformLatest cancels the previous prompt load whenever the sync status emits again.
        val preSyncedFlow = jobFlow.transformLatest(TaggedPromptsFlatMapLambda(taggedPromptRepository, taggedPromptId))
        // Each new prompt list replaces the cell groups still being observed for the previous
        // list.
        val postSyncedFlow = PromptsStreamFlow(state, viewModel, preSyncedFlow)
            .transformLatest<List<Prompt>, Any?> { prompts ->
                PromptsStreamFlatMapContinuation(viewModel).invoke(this, prompts)
            }
        // The collector passed to onStart runs before the first prompt list arrives.
        val merged = postSyncedFlow.onStart(PromptsStreamCollector(viewModel))
        val isLoadingFlow = viewModel.isLoading
        val functionImpl = PresentingStateMapper(viewModel, state)
        // combine waits until both flows have emitted once, then re-maps whenever either changes.
        collector.emitAll(combine(merged, isLoadingFlow, functionImpl))
    }
}
