/*
 * Two helpers for loading sources. One logs an upstream failure through TagsKeys.logger and keeps
 * the flow failing, and the other checks for cancellation before collecting.
 */
package app.theme

import app.logging3.error
import app.tags.TagsKeys
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/** A loading source whose failures are logged (and so reach crash reporting) before they go on. */
fun <T> Flow<T>.toCrashReportingFlow(): Flow<T> = catch { error ->
    TagsKeys.logger.error(error) { "Failed to load from a local source" }
    // Rethrowing passes the failure on to the collector instead of ending the flow quietly.
    throw error
}

/**
 * Before a source is collected into this collector: throws CancellationException when the
 * collecting coroutine was cancelled, so a cancelled collection reads nothing more.
 */
suspend fun FlowCollector<*>.setLoadingSourceErrorHandler() = currentCoroutineContext().ensureActive()
