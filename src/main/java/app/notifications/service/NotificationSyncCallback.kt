/*
 * Ties cloud messaging token registration to the session. Login registers the token, a
 * user-initiated logout unregisters it, and an expired session leaves it registered.
 */
package app.notifications.service

import app.auth2.UserIdentity as UserSession
import app.notification.CloudMessagingRepository
import app.session.SessionListener

class NotificationSyncCallback(private val presenter: CloudMessagingRepository): SessionListener {

    override suspend fun onLogout(sessionExpired: Boolean) {
        if (!sessionExpired) {
            presenter.unregisterToken()
        }
    }

    override suspend fun onBeforeLogout() {
    }

    override fun priority(): Int {
        return Int.MAX_VALUE
    }

    override fun onLogin(session: UserSession, isNewUser: Boolean) {
        presenter.registerToken()
    }

}
