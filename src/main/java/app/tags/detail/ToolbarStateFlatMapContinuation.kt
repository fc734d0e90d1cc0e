/*
 * Observes all tags and, only while the current tag is still among them, emits a toolbar title for
 * each tag list; it suspends until the tag stream ends.
 */
package app.tags.detail

import com.brivotor.app.tags.ui.detail.TagDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class ToolbarStateFlatMapContinuation(
    private val viewModel: TagDetailViewModel
) {
    suspend fun invoke(collector: FlowCollector<ToolbarViewData>, tagDetail: TagDetailViewModel.TagDetailConfiguration) {
        val stateSource = viewModel.tagRepository.observeTags()
        stateSource.collect(TagFilterCollector(ToolbarTitleCollector(collector, tagDetail, viewModel), tagDetail))
    }
}
