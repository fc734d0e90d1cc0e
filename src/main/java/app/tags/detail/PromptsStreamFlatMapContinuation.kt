package app.tags.detail

import app.activity.Prompt
import app.view.CellGroupSource
import com.brivotor.app.tags.ui.detail.TagDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class PromptsStreamFlatMapContinuation(
    private val viewModel: TagDetailViewModel
) {
    /**
     * Suspends for as long as the cell groups flow stays active; the caller's transformLatest
     * cancels it on new prompts.
     */
    suspend fun invoke(collector: FlowCollector<Any?>, prompts: List<Prompt>) {
        val taggedPromptsFlow = viewModel.cellGroupsProvider.observe(CellGroupSource.TagsKey, prompts)
        taggedPromptsFlow.collect(FlattenPromptsCollector(collector))
    }
}
