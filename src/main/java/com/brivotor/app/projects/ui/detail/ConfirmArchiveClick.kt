/*
 * Builds the archive-confirmation alert handler, which tracks the confirmation click and then runs
 * the archive coroutine as a project action named "archive".
 */
package com.brivotor.app.projects.ui.detail

import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent

/**
 * Archive confirmation click handler.
 */
private fun confirmArchiveClick(
    viewModel: ProjectDetailViewModel,
    inputs: ProjectDetailViewModel.Inputs,
    param: ProjectDetailViewModel.Configuration
): (AlertViewData) -> Unit = {
    viewModel.analytics.track(AnalyticsEvent("confirmArchiveProjectDone_click", emptyMap()))
    inputs.performProjectAction("archive") {
        viewModel.archiveProjectCoroutine(param)
    }
}
