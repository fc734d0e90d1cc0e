package com.brivotor.app.projects.ui.detail

import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent

/**
 * Cancel archive click handler.
 */
private fun cancelArchiveClick(viewModel: ProjectDetailViewModel): (AlertViewData) -> Unit =
    {
    viewModel.analytics.track(AnalyticsEvent("confirmArchiveProjectCancel_click", emptyMap()))
}
