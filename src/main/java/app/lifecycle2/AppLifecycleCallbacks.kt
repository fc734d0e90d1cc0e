/*
 * Bridges two callback interfaces onto one set of names: the lifecycle start is forwarded to
 * onResume and the session login to onSignIn.
 */
package app.lifecycle2

import android.app.Application
import app.auth2.UserIdentity
import app.session.SessionListener

/**
 * A part that follows both the app's lifecycle (through the [LifecycleHost]) and the user's session
 * (as a [SessionListener]), under the names it gives them: the app coming back to the foreground
 * resumes it, and a sign-in is told as [onSignIn].
 */
interface AppLifecycleCallbacks : LifecycleComponent, SessionListener {
    fun onResume(app: Application)

    fun onAttach(app: Application)

    fun onSignIn(identity: UserIdentity, fresh: Boolean)

    suspend fun onSessionRefresh(refresh: Boolean)

    /**
     * Implementers inherit onStart from this default and receive the start as onResume. Overriding
     * onStart would bypass onResume.
     */
    override fun onStart(app: Application) = onResume(app)

    /**
     * isNewUser is passed on unchanged as fresh.
     */
    override fun onLogin(session: UserIdentity, isNewUser: Boolean) = onSignIn(session, isNewUser)
}
