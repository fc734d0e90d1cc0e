/*
 * Turns one prompt list into view item groups through the view model's resource provider under the
 * tags key. It then flattens every group list that flow emits back into prompts for the collector,
 * suspending until that flow completes.
 */
package app.tags.detail

import app.activity.Prompt
import app.view.ViewKey
import app.view.ViewItemGroup
import kotlinx.coroutines.flow.Flow
import com.brivotor.app.tags.ui.detail.TagDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class PromptsStreamFlatMapContinuation(
    private val viewModel: TagDetailViewModel
) {
    suspend fun invoke(collector: FlowCollector<List<Prompt>>, prompts: List<Prompt>) {
        val taggedPromptsFlow = viewModel.resourceProvider.prepareDataItems(ViewKey.TagsKey, prompts) as Flow<List<ViewItemGroup<Prompt>>>
        taggedPromptsFlow.collect(FlattenPromptsCollector(collector))
    }
}
