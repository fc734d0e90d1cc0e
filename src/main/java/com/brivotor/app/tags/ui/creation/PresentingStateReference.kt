package com.brivotor.app.tags.ui.creation

import com.brivotor.android.getbusy.R
import remoteconfig.Configs
import tagcreation.TagCreationViewData
import app.views.ViewState

/**
 * Builds the presenting view state from share permission, trial text and configuration.
 */
class PresentingStateReference(
  val outputs: TagCreationViewModel.Outputs
) : suspend (Boolean, String, TagCreationViewModel.Configuration) ->
  ViewState<TagCreationViewData> {
  override suspend operator fun invoke(
    canShareWithTeam: Boolean,
    accountTrialText: String,
    configuration: TagCreationViewModel.Configuration
  ): ViewState<TagCreationViewData> = ViewState.Presenting(
    TagCreationViewData(
      (outputs.viewModel.config[Configs.SHARED_TAG_NAME_MAXIMUM] as Number).toLong(),
      accountTrialText,
      when (configuration.tagId) {
        // A guiding statement appears only when creating; editing an existing tag passes null.
        null -> when (configuration.type) {
          TeamPrivacy.PRIVATE ->
            outputs.viewModel.stringProvider.getString(
              R.string.tag_creation_guiding_statement_private
            )
          TeamPrivacy.TEAM_VISIBLE ->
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
