/*
 * Recovers the toolbar view-data flow from any error by logging a warning and emitting the
 * outputs' initial form state, so collectors receive a fallback value instead of the failure.
 */
package com.brivotor.app.tags.ui.creation

import kotlinx.coroutines.flow.FlowCollector
import app.logging3.warn
import app.tags.TagsKeys.TAGS_KEY
import tagcreation.ToolbarViewData as TagCreationToolbarViewData

class ToolbarErrorHandler(
  val outputs: TagCreationViewModel.Outputs
) : suspend (FlowCollector<TagCreationToolbarViewData>, Throwable) -> Unit {
  override suspend operator fun invoke(
    flowCollector: FlowCollector<TagCreationToolbarViewData>,
    error: Throwable
  ) {
    TAGS_KEY.warn(error) { "Error whilst observing toolbar view data" }
    flowCollector.emit(outputs.initialFormState())
  }
}
