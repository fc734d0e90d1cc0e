/*
 * Gets, stores and refreshes access tokens through the auth API, with tokenStore as the shared
 * state and clock as the judge of expiry. createNewTokens trades an authorisation code for tokens.
 * fetchFreshAccessToken returns the stored token while it is unexpired. Otherwise it queues a
 * deferred to a single actor coroutine, which runs refreshes one at a time, so callers waiting
 * behind the first reuse the token it stored. Both network paths persist their response through
 * storeTokenResponse and turn any failure into a reason-coded AuthenticationException through
 * toAuthenticationException.
 */
package app.auth2

import app.auth.api.AuthApi
import app.auth.api.AuthNetworkErrorHolder
import app.auth.logging.AuthLoggers
import app.auth.storage.AuthTokenStore
import app.time.Clock
import app.coroutines.DispatcherProvider
import app.logging3.debug
import app.network.auth.AuthType
import com.airbnb.epoxy.i0_2
import com.brivotor.app.authentication.model.AuthenticationException
import com.brivotor.app.authentication.model.remote.TokenErrorRemoteDto
import com.brivotor.app.authentication.model.remote.TokenResponseRemoteDto
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import retrofit2.HttpException

public class AccessTokenProcessor(
    private val config: ClientHolder,
    private val authService: AuthApi,
    private val tokenStore: AuthTokenStore,
    private val refreshScope: UserIdentityRepository,
    private val clock: Clock,
    private val tokenMapper: ServiceHolder,
    private val errorConverter: AuthNetworkErrorHolder,
    dispatcherProvider: DispatcherProvider) {

    /**
     * Each element is a deferred that the actor completes with a token or with an exception. With
     * rendezvous capacity, send suspends until the actor takes the request.
     */
    private val tokenRefreshQueue: SendChannel<CompletableDeferred<AccessToken?>>

    init {
        // The actor reads requests in order on the default dispatcher, so no two refreshes
        // overlap.
        tokenRefreshQueue = CoroutineScope(SupervisorJob() + dispatcherProvider.defaultDispatcher).actor(capacity =
        Channel.RENDEZVOUS) {
            for (request in channel) {
                try {
                    // The store is checked again here. A request queued while an earlier refresh
                    // ran finds the new token and makes no second network call.
                    val token = getStoredToken()?.let {
                        AuthLoggers.logger.debug { "Returning stored access token as it has already been refreshed" }
                        it
                    } ?: performTokenRefresh()
                    request.complete(token)
                } catch (e: Throwable) {
                    // The caller's await rethrows this error, and the loop goes on serving later
                    // requests.
                    request.completeExceptionally(e)
                }
            }
        }
    }

    /**
     * Obtain an access token using authorisation code.
     */
    public suspend fun createNewTokens(authCode: String): AccessToken {
        // Failures from the request and from storing the response are both wrapped as
        // AuthenticationException.
        return try {
            // Sends the code with two values computed by i0_2.a from config.client, the
            // authorization_code grant, fixed scopes, a redirect URI and AuthType.NONE.
            val response =
                authService.requestToken(
                    authCode,
                    i0_2.a(config.client, "AAEBQAwAAAAQAAAACgAAAABIV5z01UgOp1unmAx/8xslUGBYY9V6d1Q7U4u200ggMIQfIGuO"),
                    i0_2.a(config.client,
                        "AAEBQAwAAAAQAAAAHAAAAECOsBMazitujk+1Dsv4MdayGTr6WU+j056Nv3asUxJyNUIY9auPnm/LFPynLQQKSVQ9voSxHGUZ"),
                    "authorization_code",
                    "openid profile address roles conversationsmanagement offline_access",
                    "exampleapp://app.example/auth-callback",
                    AuthType.NONE
                )
            storeTokenResponse(response)
        } catch (e: Throwable) {
            throw e.toAuthenticationException()
        }
    }

    /**
     * Obtain fresh access token if previous one has expired.
     */
    public suspend fun fetchFreshAccessToken(): AccessToken? {
        // Return stored access token if still valid.
        getStoredToken()?.let {
            AuthLoggers.logger.debug { "Returning stored access token as not expired" }
            return it
        }
        // Suspends on send and then on await, and returns whatever the actor completed, or
        // rethrows its exception.
        val response = CompletableDeferred<AccessToken?>()
        tokenRefreshQueue.send(response)
        return response.await()
    }

    /**
     * Return stored access token if it has not expired, else null.
     */
    fun getStoredToken(): AccessToken? {
        val token = tokenStore.accessToken
        return when {
            // Only a clock strictly after the expiry counts as expired. With an expiry at t and
            // now also t, the token is still returned.
            token == null || clock.now() > token.expirationTime -> null
            else -> token
        }
    }

    /**
     * Convert raw throwable to an [AuthenticationException].
     */
    private fun Throwable.toAuthenticationException(): AuthenticationException {
        // Reason codes of AuthenticationException.
        val remoteError = if (this is HttpException) {
            // Only 4xx responses have their body parsed. Any other status leaves errorDto null and
            // falls through to reason 1.
            val errorDto = if (code() in 400..499) {
                errorConverter.errorMapper.parseErrorBody(this, TokenErrorRemoteDto::class)
            } else {
                null
            }
            when {
                // The specific message is checked before the plain invalid_grant case, which would
                // otherwise catch it. invalid_grant with this description gives 2, invalid_client
                // gives 3, any other invalid_grant gives 4, and anything else gives 1.
                errorDto?.error == "invalid_grant" && errorDto?.error_description == "Email or " +
                    "password were incorrect." ->
                    2
                errorDto?.error == "invalid_client" ->
                    3
                errorDto?.error == "invalid_grant" ->
                    4
                else ->
                    1
            }
        } else {
            // Any throwable that is not an HttpException maps to 6.
            6
        }
        val exception = AuthenticationException(remoteError, this)
        // Converting a reason-4 error also clears the token store as a side effect, so later
        // getStoredToken calls return null.
        if (exception.reason == 4) {
            tokenStore.clear()
        }
        return exception
    }

    /**
     * Perform an access token refresh via the refresh token.
     */
    private suspend fun performTokenRefresh(): AccessToken {
        // A missing refresh token throws reason 5 before the try block, so that exception reaches
        // the caller without being converted again.
        val refreshToken = tokenStore.refreshToken?.rawToken
            ?: throw AuthenticationException(5, null)
        AuthLoggers.logger.debug { "Refreshing access token using refresh token" }
        return try {
            val response = authService.refreshToken(
                refreshToken,
                i0_2.a(config.client, "AAEBQAwAAAAQAAAACgAAAABIV5z01UgOp1unmAx/8xslUGBYY9V6d1Q7U4u200ggMIQfIGuO"),
                i0_2.a(config.client,
                    "AAEBQAwAAAAQAAAAHAAAAECOsBMazitujk+1Dsv4MdayGTr6WU+j056Nv3asUxJyNUIY9auPnm/LFPynLQQKSVQ9voSxHGUZ"),
                "refresh_token",
                "openid profile address roles conversationsmanagement offline_access",
                AuthType.NONE)
            // The identity refresh is scheduled only after the new tokens are stored. If
            // scheduling throws, that error is converted as well.
            val token = storeTokenResponse(response)

            // After a successful token refresh, also update the user's identity.
            refreshScope.scheduleUserIdentityRefresh()
            token
        } catch (e: Throwable) {
            throw e.toAuthenticationException()
        }
    }

    /**
     * Store fresh access token and refresh token from a [TokenResponseRemoteDto].
     */
    private fun storeTokenResponse(response: TokenResponseRemoteDto): AccessToken {
        // The expiry is counted from tokenMapper.service's clock, not from clock. For example,
        // expires_in 3600 sets it one hour after that now.
        val expirationTime = tokenMapper.service.now().plusSeconds(response.expires_in)
        val accessToken = AccessToken(
            response.access_token,
            response.token_type,
            expirationTime)
        // If the response has no refresh token, the one already stored is saved again.
        val refreshToken = response.refresh_token?.let { RefreshToken(it) } ?: tokenStore.refreshToken
        val idToken = response.id_token?.let { IdToken(it) }
        tokenStore.run {
            saveAccessToken(accessToken)
            // A response lacking a refresh token keeps the stored one; a null id token is still
            // saved, so a response lacking it replaces the earlier value.
            saveRefreshToken(refreshToken)
            saveIdToken(idToken)
        }
        return accessToken
    }

    /**
     * Forgets the stored tokens and the current user, as signing out does.
     */
    fun clearTokens() {
        // Uses clearAll, unlike the clear call made for reason 4.
        tokenStore.clearAll()
    }
}
