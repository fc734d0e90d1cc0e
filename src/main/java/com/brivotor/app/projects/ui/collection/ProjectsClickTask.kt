package com.brivotor.app.projects.ui.collection

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The projects list's error retry as the coroutine the Java click handler launches
 * (`new ProjectsClickTask(inputs, null)`): syncs the projects and then their properties, as
 * [ProjectsViewModel.Inputs.onErrorRetryButtonClicked] does.
 */
internal class ProjectsClickTask(
    private val inputs: ProjectsViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun CoroutineScope.run() {
        inputs.refresh()
    }
}
