/*
 * Lets Java code start a suspend block in a scope with the default context and start mode,
 * returning the Job that can cancel it.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts a coroutine body (a click's continuation class) in a scope, for Java callers.
 */
object Launcher {
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
