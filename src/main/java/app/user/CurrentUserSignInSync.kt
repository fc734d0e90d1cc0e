package app.user

import app.auth2.UserIdentity
import app.network.performSync
import app.session.SessionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * On sign-in, fetches the signed-in user's profile and keeps it, so the current user is known (the
 * prompt mapper tells by the user's id which prompts the user sends or receives). This is the
 * "current user profile" sync of [UserUpdatesProcessor], which stays out of the build (the
 * lifecycle interfaces it implements are not in the tree).
 */
class CurrentUserSignInSync(
    private val currentUserRepository: CurrentUserRepository,
    private val scope: CoroutineScope,
) : SessionListener {
    override fun onLogin(session: UserIdentity, isNewUser: Boolean) {
        scope.launch { performSync("current user profile") { currentUserRepository.fetchLatestCurrentUser() } }
    }
}
