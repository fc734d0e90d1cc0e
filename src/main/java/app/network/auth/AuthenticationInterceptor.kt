/*
 * Attaches a freshly fetched bearer token to each outgoing request unless the request is tagged
 * AuthType.NONE. The token comes from the injected processor inside runBlocking, so the call
 * thread waits for it. When that fetch fails with the invalid-grant reason, the user is signed
 * out, and the initial navigation screen is launched on the top activity. In every failure case
 * the exception is rethrown, so the request never proceeds. Both providers are resolved on each
 * call that needs them, not at construction.
 */
package app.network.auth

import app.logging3.info
import app.logging3.warn
import app.logging3.error
import app.auth.logging.AuthLoggers.logger as authLogger
import app.auth2.AccessTokenProcessor
import app.logging3.warn
import app.network.NetworkLog.logger
import app.reauth.InitialNavigationLauncher
import app.reauth.ReauthenticateUserAction
import app.reauth.ReauthenticationNavigator
import com.brivotor.app.authentication.model.AuthenticationException
import okhttp3.Interceptor
import okhttp3.Response
import kotlinx.coroutines.runBlocking
import javax.inject.Provider

class AuthenticationInterceptor(
    private val accessTokenProcessor: Provider<AccessTokenProcessor>,
    private val reauthenticationNavigator: Provider<ReauthenticationNavigator>
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the OkHttp thread until a fresh access token is available.
        var request = chain.request()
        // Requests without an AuthType tag are treated as ACCESS_TOKEN.
        when (request.tag(AuthType::class.java) ?: AuthType.ACCESS_TOKEN) {
            AuthType.ACCESS_TOKEN -> {
                try {
                    val token = runBlocking {
                        // A null token fails here with a NullPointerException, which the
                        // AuthenticationException catch below does not handle.
                        accessTokenProcessor.get().fetchFreshAccessToken()!!
                    }
                    request = request.withAuthorization(token)
                } catch (e: AuthenticationException) {
                    // Reason 4: the grant used to refresh the token is no longer valid
                    if (e.reason == 4) {
                        logger.warn(e) { "Invalid grant when refreshing access token, re-authenticating" }
                        val reauthNavigator = reauthenticationNavigator.get()
                        authLogger.info { "Reauthenticating user, using launch screen" }
                        try {
                            runBlocking {
                                ReauthenticateUserAction(reauthNavigator).reauthenticateUser()
                            }
                            authLogger.info { "Signed out for reauthentication" }
                        } catch (t: Throwable) {
                            authLogger.error(t) { "Failed to sign out for reauthentication" }
                        }

                        // This navigation runs even when signing out threw, because that failure
                        // is only logged.
                        reauthNavigator.topActivityProvider.withTopActivity(InitialNavigationLauncher)
                    }
                    // Rethrown for every reason, so a failed token fetch always aborts this
                    // request.
                    throw e
                }
            }

            AuthType.NONE -> {}
        }

        return chain.proceed(request)
    }
}
