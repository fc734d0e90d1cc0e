/*
 * OkHttp calls authenticate after an authentication challenge. For access-token requests it
 * fetches a fresh token and returns the request with the new header to retry it. It returns null
 * to stop, which OkHttp treats as no retry.
 */
package app.network.auth

import app.logging3.warn
import app.auth2.AccessTokenProcessor
import app.logging3.warn
import app.network.NetworkLog.logger
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import kotlinx.coroutines.runBlocking
import javax.inject.Provider

class TokenRefreshAuthenticator(
    private val accessTokenProcessor: Provider<AccessTokenProcessor>,
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        // Requests without an AuthType tag default to ACCESS_TOKEN, matching
        // AuthenticationInterceptor.
        val authType = request.tag(AuthType::class.java)?.let { it }
            ?: AuthType.ACCESS_TOKEN

        if (authType != AuthType.ACCESS_TOKEN) {
            return null
        }

        // Give up once the request has been retried three times
        if (response.responseCount > 2) {
            return null
        }

        return try {
            val token = runBlocking {
                accessTokenProcessor.get().fetchFreshAccessToken()!!
            }
            response.request.withAuthorization(token)
        } catch (e: Throwable) {
            logger.warn(e) { "Failed to re-authenticate request" }
            null
        }
    }
}

// Number of responses that preceded this one
private val Response.responseCount: Int
    get() {
        // Counts links along the priorResponse chain and excludes the response itself.
        var count = 0
        var prior = priorResponse
        while (prior != null) {
            count++
            prior = prior.priorResponse
        }
        return count
    }
