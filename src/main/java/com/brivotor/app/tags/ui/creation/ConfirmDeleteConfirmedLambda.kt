/*
 * Alert callback for confirming tag deletion: it reports a done-click analytics event and turns
 * the view model's loading state on. It then launches the deletion in the view model's scope, so
 * the callback returns without waiting.
 */
package com.brivotor.app.tags.ui.creation

import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.tags.flow.TagDetails

class ConfirmDeleteConfirmedLambda(
  val inputs: TagCreationViewModel.Inputs,
  val dependencies: TagDetails
) : (AlertViewData) -> Unit {
  override fun invoke(it: AlertViewData) {
    // The id is read once, before the coroutine starts, and deletion runs only when it is
    // non-null.
    val tagId = dependencies.tag.tagId
    inputs.viewModel.run {
      analyticsReporter.report(
        AnalyticsEvent("confirmDeleteTagDone_click", emptyMap())
      )
      loadingState.value = true
      viewModelScope.launch {
        if (tagId != null) {
          // Deletes, then clears loading and closes the screen (alerts on failure).
          inputs.deleteAlertConfirmed(dependencies)
        }
      }
    }
  }
}
