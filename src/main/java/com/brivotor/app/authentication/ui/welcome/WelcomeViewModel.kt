package com.brivotor.app.authentication.ui.welcome

import app.logging3.info
import app.logging3.warn
import app.logging3.error
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alert.AlertViewData
import app.analytics2.UserAnalyticsTracker
import app.auth2.AuthenticationRepository
import app.auth2.EndSessionUrlBuilder
import app.coroutines.createDefaultFlow
import app.dto.isConnectivityError
import app.events.EventChannelFactory
import app.logging.AuthLoggers
import app.reauth.StringResourceProvider
import app.resources.ContextResourceProvider
import app.viewdata.LoadingViewDataFlow
import app.viewdata.ViewDataState
import com.brivotor.android.getbusy.R
import com.brivotor.app.authentication.model.AuthenticationException
import com.brivotor.app.version.ui.UnsupportedVersionChecker
import com.brivotor.libraries.browser.impl.customtabs.RealCustomTabsHandler
import com.brivotor.libraries.commonuiview.impl.alert.RealAlertPresenter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Welcome screen state: sign-in actions go through inputs, screen state comes from outputs, and
 * one-off navigation goes through events.
 */
internal class WelcomeViewModel(
    unsupportedVersionChecker: UnsupportedVersionChecker,
    private val welcomeRouter: EndSessionUrlBuilder,
    private val authUseCase: AuthenticationRepository,
    private val analyticsReporter: UserAnalyticsTracker,
    private val browserLauncher: RealCustomTabsHandler,
    private val resources: StringResourceProvider,
    private val alertManager: RealAlertPresenter,
    private val resources2: ContextResourceProvider
) : ViewModel() {
    val inputs = Inputs()
    val outputs = Outputs()

    val isLoading = MutableStateFlow(false)

    val events = EventChannelFactory.create(this)

    /**
     * Runs once per ViewModel, before any sign-in, so the version check and browser attachment
     * happen before the screen is used.
     */
    init {
        unsupportedVersionChecker.checkMinimumVersion()
        browserLauncher.attach()
    }

    inner class Inputs {
        fun performAuth(emailAddress: String) {
            // Tied to viewModelScope, so a sign-in still running is cancelled when the ViewModel
            // is cleared.
            viewModelScope.launch {
                try {
                    authUseCase.createNewTokens(emailAddress)
                    // Loading is cleared before navigating so the screen never stays in a loading
                    // state after ProceedHome is sent.
                    isLoading.value = false
                    events.send(WelcomeEvent.ProceedHome)
                } catch (throwable: Throwable) {
                    // Loading is cleared on every failure, before logging and the alert, so an
                    // exception cannot leave the screen loading.
                    isLoading.value = false
                    when {
                        // The reason at ordinal 1 means the credentials were rejected
                        throwable is AuthenticationException -> when (throwable.reason.ordinal) {
                            1 -> AuthLoggers.info { "Sign in failed due to incorrect credentials" }
                            else -> AuthLoggers.error(throwable) { "Sign in failed" }
                        }
                        // Connectivity failures are logged as warnings, not errors, because they
                        // come from the device's network rather than a request fault.
                        throwable.isConnectivityError() -> AuthLoggers.warn(throwable) { "Sign in failed due to connectivity failure" }
                        else -> AuthLoggers.error(throwable) { "Sign in failed" }
                    }
                    // The message choice follows the same order as the logging above: an
                    // AuthenticationException first, then a connectivity error, then a generic
                    // request message.
                    val data = AlertViewData(
                        title = resources.formatString(R.string.sign_in_error_title),
                        message = when {
                            throwable is AuthenticationException -> when (throwable.reason.ordinal) {
                                1 -> resources.formatString(R.string.sign_in_error_message_incorrect_credentials)
                                else -> resources.formatString(R.string.sign_in_error_message_request_issues)
                            }
                            throwable.isConnectivityError() -> resources.formatString(R.string.sign_in_error_message_connectivity_issues)
                            else -> resources.formatString(R.string.sign_in_error_message_request_issues)
                        },
                        positiveActionText = resources.formatString(R.string.alert_action_okay)
                    )
                    // Each failure presents a new alert; repeated taps that fail will show
                    // repeated alerts.
                    alertManager.present(data)
                }
            }
        }
    }

    inner class Outputs {
        /**
         * Lazy, so the flow starts in viewModelScope only when first read. Until the collection
         * started by createDefaultFlow emits, the value is ViewDataState(false).
         */
        val viewData by lazy {
            LoadingViewDataFlow(isLoading)
                .catch {
                    AuthLoggers.error(it) { "Failed to observe welcome view data" }
                }
                .stateIn(
                    scope = viewModelScope,
                    started = createDefaultFlow(),
                    initialValue = ViewDataState(false)
                )
        }
    }
}
