/*
 * Exchanges an authorization code for tokens, then fetches the user's identity and applies it to
 * user state; it also reports whether anyone is signed in and signs out. createNewTokens reads the
 * stored user id before the token exchange so that signInComplete can compare it with the freshly
 * fetched identity. Only when the two ids differ is the old user's state cleared and reset and the
 * new identity saved.
 */
package app.auth2

import app.auth.storage.AuthTokenStore
import app.coroutines.retryIfFailedWithDefaults
import app.logging3.LogSink2
import com.airbnb.epoxy.i0_2
import java.util.UUID
import identifiers.Identifier
import app.model.user.User
import app.time.Clock
import org.threeten.bp.ZonedDateTime
import s6.UserStateController

class AuthenticationRepository(
    val accessTokenProcessor: AccessTokenProcessor,
    private val authenticationDao: AuthTokenStore,
    private val userIdentityRepository: UserIdentityRepository,
    val userStateController: UserStateController,
    private val clock: Clock,
    private val userTracker: LogSink2,
) {

    suspend fun createNewTokens(
        authorizationCode: String,
    ) {
        // Read before the token exchange, because signInComplete compares this earlier id with the
        // newly fetched one.
        val userIdPrior = authenticationDao.getCurrentUserId()
        accessTokenProcessor.createNewTokens(authCode = authorizationCode)
        signInComplete(
            userIdPrior = userIdPrior,
        )
    }

    fun isSignedIn(): Boolean {
        // Either a stored access token or a stored refresh token counts as signed in.
        return accessTokenProcessor.getStoredToken() != null || authenticationDao.refreshToken != null
    }

    private suspend fun signInComplete(
        userIdPrior: Identifier<User, UUID>?,
    ) {
        val userIdentity = retryIfFailedWithDefaults(2) {
            userIdentityRepository.fetchLatestUserIdentity()
        }

        // A previously stored userId that differs from the fetched one means another user signed in
        val isSameUser = userIdPrior == null || userIdentity.userId == userIdPrior
        // A null prior id, as on a first sign-in, counts as the same user, so nothing is cleared.
        if (!isSameUser) {
            userStateController.clearUserState(showProgress = false)
            userStateController.resetUserState(showProgress = false)
            userIdentityRepository.save(userIdentity)
        }

        // Saved in every case, so the next sign-in compares against this user.
        authenticationDao.saveCurrentUserId(userId = userIdentity.userId)

        val userId = i0_2.c(userIdentity.userId)
        userTracker.setUserId(userId = userId)

        // Signed up less than five minutes ago
        val recentlyJustSignedUp = userIdentity.justSignedUp?.let { justSignedUpValue ->
            val justSignedUp =
                ZonedDateTime.ofInstant(justSignedUpValue, clock.zone())
            // Signed up at 12:00 and now 12:04: the cutoff is 11:59, so this is true; at 12:06 the
            // cutoff is 12:01, so it is false. A null justSignedUp gives false.
            justSignedUp.isAfter(
                ZonedDateTime.ofInstant(clock.now(), clock.zone()).minusMinutes(5),
            )
        } ?: false
        userStateController.applyUserIdentity(
            userIdentity = userIdentity,
            recentlyJustSignedUp = recentlyJustSignedUp,
        )
    }

    /**
     * User state is cleared before the tokens are dropped and reset only after they are gone.
     */
    suspend fun signOut(showProgress: Boolean) {
        userStateController.clearUserState(showProgress = showProgress)
        accessTokenProcessor.clearTokens()
        userStateController.resetUserState(showProgress = showProgress)
    }
}
