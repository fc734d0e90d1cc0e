package viewstate

import app.views.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** The states as a state flow that starts as Loading (carrying [initialValue]) until the first state. */
fun <T> viewStateFlow(
    initialValue: T?,
    states: Flow<ViewState<T>>,
    scope: CoroutineScope,
    started: SharingStarted,
): StateFlow<ViewState<T>> = states.stateIn(scope, started, ViewState.Loading(initialValue))
