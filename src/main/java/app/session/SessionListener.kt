/*
 * Every member has a default, so a listener overrides only what it needs. The logout steps are
 * suspend functions so they can finish work before returning.
 */
package app.session

import app.auth2.UserIdentity

/**
 * A part that follows the user's session: told when a user signs in, and when the user signs out
 * (before their data is wiped, while still signed in). Listeners are told in order of priority,
 * highest first.
 */
interface SessionListener {
    fun priority(): Int = 0

    fun onLogin(session: UserIdentity, isNewUser: Boolean) {}

    suspend fun onBeforeLogout() {}

    suspend fun onLogout(sessionExpired: Boolean) {}
}
