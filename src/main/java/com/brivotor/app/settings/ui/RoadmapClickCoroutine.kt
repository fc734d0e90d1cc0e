/*
 * Fetches an authenticated roadmap URL and opens it in the browser. On failure it shows a snackbar
 * whose text depends on whether the error looks like a connectivity problem. RoadmapContinuation
 * is the suspend lambda that runs this, passing on the view model and inputs and not using the
 * scope it receives. The loading flag is cleared on both paths.
 */
package com.brivotor.app.settings.ui

import app.logging3.log
import com.brivotor.android.getbusy.R

import app.logging.AppLogger
import app.browser.openUrl
import app.dto.isConnectivityError as isLikelyConnectivity
import app.logging3.LogLevel
import app.snackbar.SnackbarMessage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun RoadmapClickCoroutine(
    viewModel: SettingsViewModel,
    inputs: SettingsViewModel.Inputs,
) {
    // The try/catch is an expression, but success returns from the function early, so only the
    // catch branch produces a message for the snackbar below.
    val errorMessage =
        try {
            val url = viewModel.roadmapRepository.authenticatedRoadmapUrl()
            // Loading is cleared before openUrl. If opening the browser throws, the catch clears
            // it again and reports the error.
            viewModel.loading.value = false
            viewModel.browserNavigator.openUrl(url)
            return
        } catch (error: Throwable) {
            viewModel.loading.value = false
            val logger = AppLogger.logger
            if (error.isLikelyConnectivity()) {
                if (logger.isLoggable(LogLevel.WARN)) {
                    logger.log(LogLevel.WARN, error, "Failed to fetch roadmap token due to connectivity")
                }
                viewModel.resourceProvider.getString(R.string.error_connectivity_issues_snackbar)
            } else {
                if (logger.isLoggable(LogLevel.ERROR)) {
                    logger.log(LogLevel.ERROR, error, "Failed to fetch roadmap token")
                }
                viewModel.resourceProvider.getString(R.string.error_request_issues_snackbar)
            }
        }
    viewModel.snackbarPresenter.show(SnackbarMessage(text = errorMessage), null)
}

/**
 * Runs the roadmap link in the view model's scope (started by the settings row's click listener).
 */
class RoadmapContinuation(
    private val viewModel: SettingsViewModel,
    private val inputs: SettingsViewModel.Inputs,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = RoadmapClickCoroutine(viewModel, inputs)
}
