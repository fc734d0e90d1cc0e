/*
 * Handles a failure while observing prompts by logging it and then emitting an error view state
 * with a user-facing message.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import app.logging3.error
import app.views.ViewState
import com.brivotor.android.getbusy.R
import connection.ConnectionDetailLogs
import kotlinx.coroutines.flow.FlowCollector

private class ViewStateErrorHandler(
    private val outputs: ConnectionPromptsViewModel.Outputs
) {
    suspend operator fun invoke(
        collector: FlowCollector<ViewState<ConnectionPromptsViewData>>,
        error: Throwable
    ) {
        // The log call comes first, so the error is recorded even if the emit below throws.
        ConnectionDetailLogs.connectionDetailLogger.error(
            error
        ) { "Failed to observe prompts for connection" }

        // The message comes from resources reached through the outputs' view model, not from the
        // error itself.
        collector.emit(
            ViewState.Error<ConnectionPromptsViewData>(
                outputs
                    .viewModel
                    .resources
                    .getString(
                        R.string.connection_detail_error_message_connection_load_issues
                    )
            )
        )
    }
}
