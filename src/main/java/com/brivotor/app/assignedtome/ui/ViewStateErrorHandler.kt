/*
 * Turns a failure of the assigned-to-me stream into an error view state: it logs the throwable at
 * error level, then emits an Error state with a localized load-issue message to the given
 * collector.
 */
package com.brivotor.app.assignedtome.ui

import app.logging3.log
import com.brivotor.android.getbusy.R
import workorder.filters.AssignedToMeFilters
import kotlinx.coroutines.flow.FlowCollector
import app.views.ViewState as LoadState
import app.logging3.LogLevel
import app.clicks.AssignedToMeViewData

internal class ViewStateErrorHandler(
    private val outputs: AssignedToMeViewModel.Outputs,
) {
    suspend operator fun invoke(
        collector: FlowCollector<LoadState<AssignedToMeViewData>>,
        loadingError: Throwable,
    ) {
        val logger = AssignedToMeFilters.assignedToMeFilter
        // The log call is skipped when ERROR is not loggable, but the error state below is still
        // emitted.
        if (logger.isLoggable(LogLevel.ERROR)) logger.log(LogLevel.ERROR, loadingError, "Error when observing assigned to me stream")
        val errorMessage =
            outputs.viewModel.stringResolver.getString(R.string.assigned_to_me_error_message_load_issues)
        collector.emit(
            LoadState.Error(
                message = errorMessage,
            ),
        )
    }
}
