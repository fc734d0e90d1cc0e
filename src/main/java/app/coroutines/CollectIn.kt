package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/**
 * Collects this flow in [scope] for as long as the scope lives; the values are dropped, so the
 * flow's own operators (onEach, catch) are what it is collected for.
 */
fun <T> Flow<T>.collectIn(scope: CoroutineScope): Job = launchIn(scope)
