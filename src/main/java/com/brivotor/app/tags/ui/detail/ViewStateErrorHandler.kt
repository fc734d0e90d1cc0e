/*
 * Handles a failure while loading the tag detail. It logs the error at error level when that level
 * is enabled, then emits an Error view state with a localized load-issues message to the given
 * collector.
 */
package com.brivotor.app.tags.ui.detail

import app.logging3.log
import app.logging3.isEnabled
import com.brivotor.android.getbusy.R
import app.logging3.LogLevel
import app.tags.TagsKeys
import app.tags.detail.TagDetailViewData
import app.views.ViewState
import kotlinx.coroutines.flow.FlowCollector

class ViewStateErrorHandler(private val outputs: TagDetailViewModel.Outputs) {
    suspend fun handle(flow: FlowCollector<ViewState<TagDetailViewData>>, error: Throwable) {
        if (TagsKeys.TAGS_KEY.isEnabled(LogLevel.ERROR)) {
            TagsKeys.TAGS_KEY.log(LogLevel.ERROR, error, "Failed to observe tag and tagged prompts")
        }
        val message = outputs.viewModel.featureFlags.getString(R.string.tag_detail_error_message_load_issues)
        flow.emit(ViewState.Error(message))
    }
}
