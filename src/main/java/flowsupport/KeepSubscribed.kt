package flowsupport

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** Collects this flow for as long as [scope] lives, so a shared state flow stays current. */
fun <T> Flow<T>.keepSubscribedIn(scope: CoroutineScope): Job = launchIn(scope)
