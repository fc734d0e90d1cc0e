package com.brivotor.app.connections.ui.hidden

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The hidden connections screen's error retry as the coroutine the Java click listener launches
 * in the view model's scope: syncs the connections again ([HiddenConnectionsViewModel.Inputs.refresh],
 * which logs a failure instead of throwing). [completion] is launch's to give.
 */
class OnErrorRetryButtonClickedContinuation(
    inputs: HiddenConnectionsViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<HiddenConnectionsViewModel.Inputs>(inputs, { refresh() })
