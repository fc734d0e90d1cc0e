/*
 * Builds the Presenting view state for the tag creation form from the team-sharing flag, the
 * optional trial text and the screen configuration.
 */
package com.brivotor.app.tags.ui.creation

import com.brivotor.android.getbusy.R
import app.sync2.SyncConfigKeys as Configs
import app.tags.flow.TagType
import tagcreation.TagCreationViewData
import app.views.ViewState

internal class PresentingStateReference(
  val outputs: TagCreationViewModel.Outputs
) : suspend (Boolean, String?, TagCreationViewModel.Configuration) ->
  ViewState<TagCreationViewData> {
  /**
   * The max label length is read from sync config on every call, and the fourth argument, tagId !=
   * null, flags edit mode.
   */
  override suspend operator fun invoke(
    canShareWithTeam: Boolean,
    accountTrialText: String?,
    configuration: TagCreationViewModel.Configuration
  ): ViewState<TagCreationViewData> = ViewState.Presenting(
    TagCreationViewData(
      outputs.viewModel.config.getValue(Configs.TAG_LABEL_MAX_LENGTH),
      accountTrialText,
      when (configuration.tagId) {
        // A guiding statement appears only when creating, where there is no tagId, and is chosen
        // by tag type; when editing it is null.
        null -> when (configuration.type) {
          TagType.PRIVATE ->
            outputs.viewModel.stringProvider.getString(
              R.string.tag_creation_guiding_statement_private
            )
          TagType.TEAM ->
            outputs.viewModel.stringProvider.getString(
              R.string.tag_creation_guiding_statement_team
            )
        }
        else -> null
      },
      configuration.tagId != null,
      canShareWithTeam
    )
  )
}
