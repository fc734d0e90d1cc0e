package com.brivotor.app.projects.ui.collection

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The projects list's error retry as the coroutine the Java click handler launches
 * (`new ProjectsClickTask(inputs, null)`): syncs the projects and then their properties, as
 * [ProjectsViewModel.Inputs.onErrorRetryButtonClicked] does.
 */
internal class ProjectsClickTask(
    inputs: ProjectsViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<ProjectsViewModel.Inputs>(inputs, { refresh() })
