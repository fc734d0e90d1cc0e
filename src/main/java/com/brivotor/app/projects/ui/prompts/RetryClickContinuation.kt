package com.brivotor.app.projects.ui.prompts

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The coroutine the project prompts screen's error retry button launches in the view model's scope
 * (the Java click dispatcher makes it with the view model's inputs): the prompts sync runs again;
 * an exception from it reaches the launch.
 */
internal class RetryClickContinuation(
    finder: ProjectPromptsViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<ProjectPromptsViewModel.Inputs>(finder, { retrySync() })
