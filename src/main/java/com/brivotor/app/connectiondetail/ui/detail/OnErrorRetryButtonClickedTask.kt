package com.brivotor.app.connectiondetail.ui.detail

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The connection detail's error retry as the coroutine the Java click handler launches
 * (`new OnErrorRetryButtonClickedCoroutine(inputs, null)`): refreshes the connection and its
 * prompts, documents and profile, as [ConnectionDetailViewModel.Inputs.didTapRetryButton] does.
 */
class OnErrorRetryButtonClickedCoroutine(
    inputs: ConnectionDetailViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<ConnectionDetailViewModel.Inputs>(inputs, { this.OnErrorRetryButtonClickedCoroutine() })
