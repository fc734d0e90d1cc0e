package app.tags.detail

import app.tags.flow.Tag
import com.brivotor.app.tags.ui.detail.TagDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

// Passes a tag list on only while it still contains the tag shown on this screen.
class TagFilterCollector(
    private val downstream: FlowCollector<List<Tag>>,
    private val tagState: TagDetailViewModel.TagDetailConfiguration,
) : FlowCollector<List<Tag>> {
    /**
     * Lists without the current tag are dropped silently, so downstream keeps the last title it
     * received.
     */
    override suspend fun emit(value: List<Tag>) {
        val tagId = tagState.tagHierarchy.currentTagId
        val hasTag = value.any { it.tagId == tagId }
        if (hasTag) {
            downstream.emit(value)
        }
    }
}
