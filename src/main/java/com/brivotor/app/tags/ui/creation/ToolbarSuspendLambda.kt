/*
 * Binds a fixed screen configuration to the outputs' form state builder, so four values (tag name,
 * team-sharing flag, limit text and all tags) can produce toolbar view data.
 */
package com.brivotor.app.tags.ui.creation

import app.tags.flow.Tag
import tagcreation.ToolbarViewData as TagCreationToolbarViewData

class ToolbarSuspendLambda(
  val outputs: TagCreationViewModel.Outputs,
  val configuration: TagCreationViewModel.Configuration
) : suspend (String, Boolean, String, List<Tag>) -> TagCreationToolbarViewData {
  override suspend operator fun invoke(
    tagName: String,
    canShareWithTeam: Boolean,
    limitIndicatorText: String,
    allTags: List<Tag>
  ): TagCreationToolbarViewData = outputs.buildFormState(
    configuration,
    tagName,
    canShareWithTeam,
    limitIndicatorText,
    allTags
  )
}
