package flowutils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** Keeps the flow collected in [scope] (so a shared flow stays subscribed) until the scope ends. */
fun <T> Flow<T>.keepAlive(scope: CoroutineScope): Job = launchIn(scope)
