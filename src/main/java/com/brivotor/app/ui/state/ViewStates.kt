package com.brivotor.app.ui.state

import app.clicks.StateFlowBridgeKt
import app.views.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow

/**
 * [states] as a state flow in [scope], Loading (carrying [initialValue]) until the first state
 * arrives.
 */
fun <T> stateInViewState(
    initialValue: T?,
    states: Flow<ViewState<T>>,
    scope: CoroutineScope,
    started: SharingStarted,
): StateFlow<ViewState<T>> = StateFlowBridgeKt.stateFlowOf(initialValue, states, scope, started)
