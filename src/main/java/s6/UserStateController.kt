/*
 * Coordinates sign-in and sign-out across session listeners. On sign-in, applyUserIdentity caches
 * the identity and then notifies the listeners. On sign-out, clearUserState runs first and
 * resetUserState comes after it. Listeners are always notified in descending priority order.
 */
package s6

import app.auth2.UserIdentity
import app.auth2.UserIdentityRepository
import app.data.DataCleaner
import app.session.SessionListener

/**
 * Tells the session listeners when a user signs in or out, and wipes the user's data on sign-out.
 * The flag passed on sign-out tells whether the session expired (a forced re-authentication)
 * rather than the user signing out.
 */
class UserStateController(
    private val sessionListeners: () -> Set<SessionListener>,
    private val dataCleaner: DataCleaner,
    private val userIdentityRepository: UserIdentityRepository,
) {

    /**
     * The listener set is fetched and sorted again on every access, so listeners added later are
     * included, and ties keep the set's order.
     */
    private val listeners: List<SessionListener>
        get() = sessionListeners().sortedByDescending { it.priority() }

    fun applyUserIdentity(userIdentity: UserIdentity, recentlyJustSignedUp: Boolean) {
        // The identity is cached before any listener runs, so listeners can read it during
        // onLogin.
        userIdentityRepository.cachedIdentity = userIdentity
        listeners.forEach { it.onLogin(userIdentity, recentlyJustSignedUp) }
    }

    /**
     * Runs while the user is still signed in: the listeners end their work for this user, then
     * the user's data is wiped.
     */
    suspend fun clearUserState(showProgress: Boolean) {
        // Every listener finishes onBeforeLogout before any listener gets onLogout.
        listeners.forEach { it.onBeforeLogout() }
        // The showProgress flag is passed on as sessionExpired.
        listeners.forEach { it.onLogout(sessionExpired = showProgress) }
        // Data is wiped only after all listeners are done, so they can still read it during
        // logout.
        dataCleaner.cleanAll()
    }

    /**
     * Runs once the tokens are gone: forgets the signed-out user.
     */
    fun resetUserState(showProgress: Boolean) {
        userIdentityRepository.cachedIdentity = null
    }
}
