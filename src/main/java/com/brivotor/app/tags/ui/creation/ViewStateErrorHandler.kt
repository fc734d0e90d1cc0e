/*
 * Turns a failure in the tag creation view-state flow into an emitted Error state carrying the
 * localised load-issues message, after logging at error level. Collectors then see Error in place
 * of the failed stream.
 */
package com.brivotor.app.tags.ui.creation

import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.FlowCollector
import app.logging3.error
import app.tags.TagsKeys.TAGS_KEY
import tagcreation.TagCreationViewData
import app.views.ViewState

internal class ViewStateErrorHandler(
  val outputs: TagCreationViewModel.Outputs
) : suspend (FlowCollector<ViewState<TagCreationViewData>>, Throwable) -> Unit {
  override suspend operator fun invoke(
    flowCollector: FlowCollector<ViewState<TagCreationViewData>>,
    error: Throwable
  ) {
    TAGS_KEY.error(error) { "Failed to load tag creation" }
    flowCollector.emit(
      ViewState.Error(
        outputs.viewModel.stringProvider.getString(R.string.tag_creation_error_message_load_issues)
      )
    )
  }
}
