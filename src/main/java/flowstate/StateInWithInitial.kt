package flowstate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * [flow] as a state flow in [scope], holding [initialValue] until the flow's first value.
 */
fun <T> stateInWithInitial(initialValue: T, flow: Flow<T>, scope: CoroutineScope, started: SharingStarted): StateFlow<T> =
    flow.stateIn(scope, started, initialValue)
