/*
 * Signs the user out. It first clears user state, then either ends the session in the browser when
 * an end-session URL exists, or, when there is none, clears tokens, resets user state and sends
 * OpenInitialNavigation. Any throw clears loading and shows a snackbar chosen by whether the error
 * looks connectivity-related. SignOutContinuation runs this as a suspend lambda, passing on the
 * view model and inputs and not using the scope.
 */
package com.brivotor.app.settings.ui

import app.logging3.log
import com.brivotor.android.getbusy.R

import app.logging.AppLogger
import handlers.LaunchOptions
import app.dto.isConnectivityError as isLikelyConnectivity
import app.logging3.LogLevel
import app.snackbar.SnackbarMessage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun SignOutCoroutine(
    viewModel: SettingsViewModel,
    inputs: SettingsViewModel.Inputs,
) {
    val errorMessage =
        try {
            val authenticationRepository = viewModel.authenticationRepository
            // Clearing happens before the logout URL is built, so user state is cleared on both
            // branches, even if a later step throws.
            authenticationRepository.userStateController.clearUserState(false)
            val logoutUrl = viewModel.logoutUrlProvider.buildEndSessionUrl()
            val logger = AppLogger.logger
            // A null URL, logged as having no ID token, means sign-out is completed locally rather
            // than in the browser.
            if (logoutUrl != null) {
                if (logger.isLoggable(LogLevel.INFO)) {
                    logger.log(LogLevel.INFO, null, "Sign out started, ending session in browser")
                }
                viewModel.loading.value = false
                viewModel.browserNavigator.launch(logoutUrl, LaunchOptions(shareEnabled = false))
            } else {
                if (logger.isLoggable(LogLevel.INFO)) {
                    logger.log(LogLevel.INFO, null, "Sign out started, no ID token, signing out locally")
                }
                authenticationRepository.accessTokenProcessor.clearTokens()
                authenticationRepository.userStateController.resetUserState(false)
                viewModel.loading.value = false
                // Only the local branch sends a navigation event.
                viewModel.navigationEvents.send(SettingsEvent.OpenInitialNavigation)
            }
            // Returning skips the snackbar, so only the catch branch produces errorMessage.
            return
        } catch (error: Throwable) {
            viewModel.loading.value = false
            val logger = AppLogger.logger
            if (error.isLikelyConnectivity()) {
                if (logger.isLoggable(LogLevel.WARN)) {
                    logger.log(LogLevel.WARN, error, "Failed to sign out due to connectivity")
                }
                viewModel.resourceProvider.getString(R.string.error_connectivity_issues_snackbar)
            } else {
                if (logger.isLoggable(LogLevel.ERROR)) {
                    logger.log(LogLevel.ERROR, error, "Failed to sign out")
                }
                viewModel.resourceProvider.getString(R.string.error_request_issues_snackbar)
            }
        }
    viewModel.snackbarPresenter.show(SnackbarMessage(text = errorMessage), null)
}

/**
 * Runs the sign-out in the view model's scope (started by the settings row's click listener).
 */
class SignOutContinuation(
    private val viewModel: SettingsViewModel,
    private val inputs: SettingsViewModel.Inputs,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SignOutCoroutine(viewModel, inputs)
}
