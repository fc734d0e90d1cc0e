/*
 * Maps each tag list to toolbar data titled with the current tag's label. It falls back to a
 * default title string from the view model's featureFlags when the hierarchy finds no current tag
 * in the list.
 */
package app.tags.detail

import com.brivotor.android.getbusy.R
import com.brivotor.app.tags.ui.detail.TagDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class ToolbarTitleCollector(
    private val downstream: FlowCollector<ToolbarViewData>,
    private val tagState: TagDetailViewModel.TagDetailConfiguration,
    private val viewModel: TagDetailViewModel
) : FlowCollector<List<app.tags.flow.Tag>> {
    override suspend fun emit(tags: List<app.tags.flow.Tag>) {
        val tag = tagState.tagHierarchy.findCurrentTag(tags)
        val titleText = tag?.label ?: viewModel.featureFlags.getString(R.string.tag_detail_default_title)
        val viewData = ToolbarViewData(titleText)
        downstream.emit(viewData)
    }
}
