package com.brivotor.app.projects.ui.detail

import app.logging3.log
import app.logging3.isEnabled
import app.projects.log.ProjectsLog
import app.logging3.LogLevel

/**
 * Runs a project action, hands any failure to the inputs and clears the submitting flag afterwards.
 */
private suspend fun performProjectActionCoroutine(
    viewModel: ProjectDetailViewModel,
    inputs: ProjectDetailViewModel.Inputs,
    actionName: String,
    action: suspend () -> Unit
) {
    // Any Throwable from the action, including coroutine cancellation, is caught here and passed
    // to handleActionError rather than rethrown.
    try {
        action()
        if (ProjectsLog.log.isEnabled(LogLevel.DEBUG)) {
            ProjectsLog.log.log(LogLevel.DEBUG, null) { "Project $actionName success" }
        }
    } catch (e: Throwable) {
        inputs.handleActionError(e, actionName)
    } finally {
        // Runs on success, failure and cancellation alike, so the submitting flag never stays set.
        viewModel.isSubmitting.value = false
    }
}
