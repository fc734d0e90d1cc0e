/*
 * Alert callback that records the confirmCancelProjectDone_click event, then asks inputs to run a
 * CancelProjectCoroutine, built from the view model and syncInput, under the name "cancel".
 */
package com.brivotor.app.projects.ui.detail

import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import com.brivotor.app.projects.ui.detail.ProjectDetailViewModel.Configuration2
import com.brivotor.app.projects.ui.detail.ProjectDetailViewModel.Inputs

class CancelConfirmDoneHandler(
    private val syncInput: Configuration2,
    private val inputs: Inputs,
    private val viewModel: ProjectDetailViewModel,
) : (AlertViewData) -> Unit {

    override fun invoke(it: AlertViewData) {
        viewModel.analytics.track(AnalyticsEvent("confirmCancelProjectDone_click", emptyMap()))
        // The event is tracked before runAction is called, so the click is logged even if starting
        // the action throws; the alert argument is ignored.
        inputs.runAction("cancel", CancelProjectCoroutine(viewModel, syncInput))
    }
}
