/*
 * Turns a failure while observing a connection's prompts into a view state. The throwable is
 * logged at error level, then an error state with a localized load-issues message is emitted into
 * the caller's collector.
 */
package com.brivotor.app.connectiondetail.ui.detail

import app.logging3.log
import com.brivotor.android.getbusy.R
import connection.ConnectionDetailLogs.connectionDetailLogger
import kotlinx.coroutines.flow.FlowCollector
import app.logging3.LogLevel
import app.views.ViewState

suspend fun <T> ConnectionDetailViewModel.handleViewStateError(
    collector: FlowCollector<ViewState<T>>,
    throwable: Throwable,
) {
    // The level check skips the log call entirely when error logging is disabled.
    if (connectionDetailLogger.isLoggable(LogLevel.ERROR)) {
        connectionDetailLogger.log(LogLevel.ERROR, throwable, "Failed to observe prompts for connection")
    }
    val state = ViewState.Error<T>(
        message = stringResolver.getString(
            R.string.connection_detail_error_message_connection_load_issues
        )
    )
    collector.emit(state)
}
