package refresh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/**
 * Keeps [flow] collected in [scope] for as long as the scope is active, so a flow that refreshes
 * while it has a collector (a repository's observed connection) stays fresh; the job ends with the
 * scope.
 */
fun <T> refreshWhileActive(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)
