package com.brivotor.app.connections.ui

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The coroutine the connections screen's error retry button launches in the view model's scope
 * (the Java click dispatcher makes it with the view model's state): the full connections sync runs
 * again, and the list follows from the repository's observed connections.
 */
class OnRetryClickedCoroutine(
    state: ConnectionsViewModel.ViewModelState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<ConnectionsViewModel.ViewModelState>(state, { viewModel.inputs.refresh() })
