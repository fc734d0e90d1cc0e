package app.flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/**
 * Collects the flow that this supplier gives for as long as [scope] lives, so what it loads stays
 * loaded whether or not a screen observes it.
 */
fun <T> (() -> Flow<T>).trackInViewModelScope(scope: CoroutineScope): Job = invoke().launchIn(scope)
