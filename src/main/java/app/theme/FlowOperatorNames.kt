package app.theme

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest

/**
 * Coroutines' transformLatest under the name its callers use: each new value cancels the
 * transform of the one before it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.W(transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> = transformLatest(transform)
