/*
 * The welcome screen's view model sends the user to the identity server in a browser tab, either
 * to sign in or to create an account. It then exchanges the authorization code that comes back for
 * tokens, and it clears the tokens when a sign-out returns. The screen calls into it through
 * inputs, reads outputs.renderState, which is derived from isLoading, and receives one-off
 * navigation through events. Both browser paths build the same authorize query, so create-account
 * ends on the same redirect as sign-in.
 */
package com.brivotor.app.authentication.ui.welcome

import app.logging3.info
import app.logging3.warn
import app.logging3.error
import android.app.Activity
import androidx.lifecycle.ViewModel
import app.clicks.OuterRef
import androidx.lifecycle.viewModelScope
import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import app.auth2.AuthenticationRepository
import app.auth2.EndSessionUrlBuilder
import app.coroutines.createDefaultFlow
import app.dto.isConnectivityError
import events.EventChannelFactory
import app.auth.logging.AuthLoggers
import app.logging3.error
import app.logging3.info
import app.logging3.warn
import app.reauth.StringResourceProvider
import app.resources.ContextResourceProvider
import app.viewdata.LoadingViewDataFlow
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.authentication.model.AuthenticationException
import com.brivotor.app.version.ui.UnsupportedVersionChecker
import com.brivotor.libraries.browser.impl.customtabs.RealCustomTabsHandler
import com.brivotor.libraries.commonuiview.impl.alert.RealAlertPresenter
import handlers.LaunchOptions
import java.net.URLEncoder
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import util.PageSizes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal class WelcomeViewModel(
    unsupportedVersionChecker: UnsupportedVersionChecker,
    @JvmField internal val welcomeRouter: EndSessionUrlBuilder,
    private val authUseCase: AuthenticationRepository,
    @JvmField internal val analyticsReporter: UserAnalyticsTracker,
    @JvmField internal val browserLauncher: RealCustomTabsHandler,
    private val resources: StringResourceProvider,
    private val alertManager: RealAlertPresenter,
    private val resources2: ContextResourceProvider
) : ViewModel() {
    @JvmField
    val inputs = Inputs()
    val outputs = Outputs()

    /**
     * This is the only screen state held here. Only exchangeAuthorizationCode writes it: true
     * while the token request runs, and false again on success and on failure.
     */
    val isLoading = MutableStateFlow(false)

    /**
     * The channel is owned by this view model. ProceedHome is sent only after tokens were created
     * and loading was cleared.
     */
    val events = EventChannelFactory.create<WelcomeEvent>(this)

    /**
     * Runs once per instance, so the browser handler is attached before any Inputs method can call
     * launch on it.
     */
    init {
        unsupportedVersionChecker.checkMinimumVersion()
        browserLauncher.attach()
    }

    inner class Inputs : OuterRef<WelcomeViewModel>(this@WelcomeViewModel) {
        /**
         * Opens the identity server's sign-in page in a browser tab; it redirects back to the app
         * with an authorization code.
         */
        fun proceedSignIn(source: Activity) {
            // The click is tracked before the tab opens, so it is recorded even if the launch
            // fails.
            analyticsReporter.trackEvent(AnalyticsEvent("signin_click", emptyMap()))
            browserLauncher.launch(authorizeUrl(), LaunchOptions(shareEnabled = false))
        }

        /**
         * Opens the identity server's create-account page, which goes on to the sign-in page.
         */
        fun proceedCreateAccount(source: Activity) {
            analyticsReporter.trackEvent(AnalyticsEvent("createAccount_click", emptyMap()))
            // The whole authorize path and query are encoded so they travel as one redirectUrl
            // value. For example, "/connect/authorize?response_type=code" becomes
            // "%2Fconnect%2Fauthorize%3Fresponse_type%3Dcode". The '+' already in the encoded
            // scope becomes %2B.
            val authorizePath = URLEncoder.encode("/connect/authorize?" + authorizeQuery(), Charsets.UTF_8.name())
            // identityRootUrl is joined with no separator, so it must end with '/'. toHttpUrl
            // throws IllegalArgumentException if the result is not a valid http or https URL.
            val url = "${welcomeRouter.config.identityRootUrl}createaccount?redirectUrl=$authorizePath".toHttpUrl()
            browserLauncher.launch(url, LaunchOptions(shareEnabled = false))
        }

        /**
         * The browser came back from the identity server's end-session page: the sign-out that
         * settings started there is finished here.
         */
        fun completeSignOut() {
            // Tokens are cleared before the user state is reset. If the view model is cleared
            // first, the coroutine is cancelled and both steps may not run.
            viewModelScope.launch {
                authUseCase.accessTokenProcessor.clearTokens()
                authUseCase.userStateController.resetUserState(false)
            }
        }

        fun exchangeAuthorizationCode(authorizationCode: String) {
            // Set before launching, so loading shows at once rather than when the coroutine
            // starts.
            isLoading.value = true
            viewModelScope.launch {
                try {
                    authUseCase.createNewTokens(authorizationCode)
                    isLoading.value = false
                    events.send(WelcomeEvent.ProceedHome)
                } catch (throwable: Throwable) {
                    // Cancellation from viewModelScope is rethrown so that leaving the screen is
                    // not logged or alerted as a failed sign-in.
                    if (throwable is CancellationException) throw throwable
                    isLoading.value = false
                    // The AuthenticationException branch is checked first, so it wins even when
                    // the same error would also count as a connectivity error. Rejected
                    // credentials log at info, connectivity at warn, and everything else at error.
                    when {
                        // The reason at ordinal 1 means the credentials were rejected
                        throwable is AuthenticationException -> when (PageSizes.ordinal(throwable.reason)) {
                            1 -> AuthLoggers.logger.info { "Sign in failed due to incorrect credentials" }
                            else -> AuthLoggers.logger.error(throwable) { "Sign in failed" }
                        }
                        throwable.isConnectivityError() -> AuthLoggers.logger.warn(throwable) { "Sign in failed due to connectivity failure" }
                        else -> AuthLoggers.logger.error(throwable) { "Sign in failed" }
                    }
                    // The message follows the same branches as the logging above: rejected
                    // credentials, connectivity, or a generic request problem.
                    val data = AlertViewData(
                        title = resources.formatString(R.string.sign_in_error_title),
                        message = when {
                            throwable is AuthenticationException -> when (PageSizes.ordinal(throwable.reason)) {
                                1 -> resources.formatString(R.string.sign_in_error_message_incorrect_credentials)
                                else -> resources.formatString(R.string.sign_in_error_message_request_issues)
                            }
                            throwable.isConnectivityError() -> resources.formatString(R.string.sign_in_error_message_connectivity_issues)
                            else -> resources.formatString(R.string.sign_in_error_message_request_issues)
                        },
                        positiveActionText = resources.formatString(R.string.alert_action_okay)
                    )
                    alertManager.show(data)
                }
            }
        }
    }

    inner class Outputs {
        /**
         * Lazy, so the flow starts in viewModelScope only when first read. Until the collection
         * started by createDefaultFlow emits, the value is WelcomeViewData(false).
         */
        val renderState by lazy {
            LoadingViewDataFlow(isLoading)
                .catch {
                    AuthLoggers.logger.error(it) { "Failed to observe welcome view data" }
                }
                .stateIn(
                    scope = viewModelScope,
                    started = createDefaultFlow(),
                    initialValue = WelcomeViewData(false)
                )
        }
    }

    /**
     * Builds the authorization-code request query. Scope and redirect_uri are URL-encoded, so the
     * spaces in scope become '+'. clientId is inserted as returned.
     */
    private fun authorizeQuery(): String {
        val clientId = i0_2.a(welcomeRouter.clientHolder.client, "AAEBQAwAAAAQAAAACgAAAABIV5z01UgOp1unmAx/8xslUGBYY9V6d1Q7U4u200ggMIQfIGuO")
        val scope = URLEncoder.encode("openid profile address roles conversationsmanagement offline_access", Charsets.UTF_8.name())
        val redirectUri = URLEncoder.encode("exampleapp://app.example/auth-callback", Charsets.UTF_8.name())
        return "response_type=code&client_id=$clientId&scope=$scope&redirect_uri=$redirectUri"
    }

    /**
     * Uses the same root URL rule as create-account, so identityRootUrl must end with '/'.
     */
    private fun authorizeUrl(): HttpUrl =
        "${welcomeRouter.config.identityRootUrl}connect/authorize?${authorizeQuery()}".toHttpUrl()
}
