package com.brivotor.app.garrerel.ui.detail

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The smart view detail's error retry as the coroutine the Java click listener launches in the
 * view model's scope: syncs the prompts and tags again and keeps them in step
 * ([SmartViewDetailViewModel.Inputs.refreshInputs], until cancelled). [completion] is launch's to
 * give.
 */
class RetryClickedContinuation(
    inputs: SmartViewDetailViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<SmartViewDetailViewModel.Inputs>(inputs, { refreshInputs() })
