package com.brivotor.app.assignedtome.ui.archive

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The archive's error retry as the coroutine the Java click handler launches
 * (`new ArchiveClickTask(actions, null)`): syncs the archived prompts again, as
 * [ArchiveViewModel.Inputs.onErrorRetryButtonClicked] does.
 */
class ArchiveClickTask(
    actions: ArchiveViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<ArchiveViewModel.Inputs>(actions, { refreshPrompts() })
