/*
 * Alert callback for cancelling tag deletion: it ignores the alert data and only reports a
 * cancel-click analytics event.
 */
package com.brivotor.app.tags.ui.creation

import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent

class ConfirmDeleteCancelLambda(
  val viewModel: TagCreationViewModel
) : (AlertViewData) -> Unit {
  override fun invoke(it: AlertViewData) {
    viewModel.analyticsReporter.report(
      AnalyticsEvent("confirmDeleteTagCancel_click", emptyMap())
    )
  }
}
