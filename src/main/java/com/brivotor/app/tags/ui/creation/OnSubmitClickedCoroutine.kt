/*
 * Runs tag submission for both creating and renaming a tag as a suspend click block, and turns any
 * failure into user feedback. run just calls invoke, which hands off to inputs.submitTag. If that
 * throws, the view model's loading state is cleared, the error is mapped through errorHandler and
 * one branch is chosen. Validation failures set pendingAlertState to a message, while connectivity
 * failures and all other failures show an alert.
 */
package com.brivotor.app.tags.ui.creation

import app.alert.AlertViewData
import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import app.dto.isConnectivityError
import app.logging3.debug
import app.logging3.error
import app.logging3.warn
import app.tags.TagsKeys.TAGS_KEY

internal class OnSubmitClickedCoroutine(
  val inputs: TagCreationViewModel.Inputs,
  val configuration: TagCreationViewModel.Configuration,
  val tagName: String
) : SuspendBlock() {
  /** As the Java menu callback makes it; the completion is launch's to give. */
  constructor(
    inputs: TagCreationViewModel.Inputs,
    configuration: TagCreationViewModel.Configuration,
    tagName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
  ) : this(inputs, configuration, tagName)

  override suspend fun CoroutineScope.run() {
    this@OnSubmitClickedCoroutine.invoke()
  }
  suspend operator fun invoke() {
    try {
      inputs.submitTag(configuration, tagName)
    } catch (error: Throwable) {
      val viewModel = inputs.viewModel
      // This is reset first, so every branch below leaves loading off.
      viewModel.loadingState.value = false

      val remoteError = viewModel.errorHandler.toDomainError(error)

      // Only this first case is precomputed; the next two branches repeat the same i0_2.f(400,
      // error) and domain 4 test with codes 3 and 4, and a null remoteError fails all three.
      val isLabelExists = i0_2.f(400, error) && remoteError != null &&
        remoteError.hasDomain(4) && remoteError.hasCode(2)

      // tagId decides create versus rename; for example, a non-null tagId gives the log text
      // "Failed to rename tag".
      val action = if (configuration.tagId != null) "rename tag" else "create tag"
      // Order matters: the validation cases are checked before connectivity and only set
      // pendingAlertState, while the last two branches show an alert.
      when {
        isLabelExists -> {
          TAGS_KEY.debug(error) { "Failed to $action due to label already existing" }
          viewModel.pendingAlertState.value =
            viewModel.stringProvider.getString(R.string.tag_creation_error_label_exists)
        }
        i0_2.f(400, error) && remoteError != null &&
          remoteError.hasDomain(4) && remoteError.hasCode(3) -> {
          TAGS_KEY.debug(error) { "Failed to $action due to label containing invalid characters" }
          viewModel.pendingAlertState.value =
            viewModel.stringProvider.getString(R.string.tag_creation_error_label_invalid)
        }
        i0_2.f(400, error) && remoteError != null &&
          remoteError.hasDomain(4) && remoteError.hasCode(4) -> {
          TAGS_KEY.debug(error) { "Failed to $action due to label being too long" }
          viewModel.pendingAlertState.value =
            viewModel.stringProvider.getString(R.string.tag_creation_error_label_too_long)
        }
        // Logged at warn, not error, and shown with the connectivity message.
        error.isConnectivityError() -> {
          TAGS_KEY.warn(error) { "Failed to $action due to connectivity" }
          viewModel.alertManager.show(
            AlertViewData(
              title = viewModel.stringProvider.getString(
                if (configuration.tagId != null) {
                  R.string.tag_creation_alert_title_edit
                } else {
                  R.string.tag_creation_alert_title_create
                }
              ),
              message = viewModel.stringProvider
                .getString(R.string.error_connectivity_issues_alert),
              positiveActionText = viewModel.stringProvider
                .getString(R.string.alert_action_okay),
              id = "9"
            )
          )
        }
        else -> {
          // Uses the same title choice, button and id as the connectivity alert, but with the
          // request-issues message.
          TAGS_KEY.error(error) { "Failed to $action" }
          viewModel.alertManager.show(
            AlertViewData(
              title = viewModel.stringProvider.getString(
                if (configuration.tagId != null) {
                  R.string.tag_creation_alert_title_edit
                } else {
                  R.string.tag_creation_alert_title_create
                }
              ),
              message = viewModel.stringProvider
                .getString(R.string.error_request_issues_alert),
              positiveActionText = viewModel.stringProvider
                .getString(R.string.alert_action_okay),
              id = "9"
            )
          )
        }
      }
    }
  }
}
