package com.brivotor.app.obrotia.ui.projects

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The project selection's error retry as the coroutine the Java click listener launches in the
 * view model's scope: syncs the projects again ([ProjectSelectionViewModel.Inputs.refresh]).
 * [completion] is launch's to give.
 */
class ErrorRetryJob(
    inputs: ProjectSelectionViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<ProjectSelectionViewModel.Inputs>(inputs, { refresh() })
