/*
 * Checks where the launch screen sends the user. It builds InitialNavigationActivity, waits for
 * the first intent that screen starts, and compares that intent's target with Welcome when signed
 * out and Home when signed in.
 */
package start

import android.content.Intent
import com.brivotor.app.authentication.ui.welcome.WelcomeActivity
import com.brivotor.app.home.ui.HomeActivity
import com.brivotor.app.navigation.launch.InitialNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp
import profile.waitUntil

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    private fun launch(): Intent? {
        val activity = Robolectric.buildActivity(InitialNavigationActivity::class.java).setup().get()
        var next: Intent? = null
        // also captures the intent at the moment it is consumed, because nextStartedActivity
        // removes it and a second read would return null.
        activity.waitUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next
    }

    @Test
    fun `signed out the launcher opens Welcome`() {
        val signedOut = SignedInApp(signIn = false)
        // try/finally stops the session even when the assertion fails, so it does not leak into
        // later tests.
        try {
            assertEquals(WelcomeActivity::class.java.name, launch()?.component?.className)
        } finally {
            signedOut.stop()
        }
    }

    @Test
    fun `signed in the launcher opens Home`() {
        val signedIn = SignedInApp()
        try {
            assertEquals(HomeActivity::class.java.name, launch()?.component?.className)
        } finally {
            signedIn.stop()
        }
    }
}
