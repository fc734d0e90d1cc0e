/*
 * Alert callback that only records the confirmCancelProjectCancel_click analytics event through
 * the view model; the AlertViewData argument is not read.
 */
package com.brivotor.app.projects.ui.detail

import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent

class CancelConfirmCancelHandler(private val viewModel: ProjectDetailViewModel) : (AlertViewData) -> Unit {
    override fun invoke(it: AlertViewData) {
        viewModel.analytics.track(AnalyticsEvent("confirmCancelProjectCancel_click", emptyMap()))
    }
}
