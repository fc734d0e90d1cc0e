/*
 * Walks start-up and routing as a user meets them, following every screen an intent leads to until
 * nothing more starts. follow resolves each intent to an activity of the app, builds it, waits for
 * the next start and taps a named button when a screen waits for input. An http intent is replaced
 * by its redirect target, read without following the redirect. Each test first calls start, which
 * creates the session and registers its stop. Uncaught exceptions from any thread are stored and
 * rethrown after the test.
 */
package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.brivotor.app.authentication.ui.welcome.WelcomeActivity
import com.brivotor.app.home.ui.HomeActivity
import com.brivotor.app.navigation.launch.InitialNavigationActivity
import com.brivotor.app.notifications.ui.NotificationInterceptorActivity
import com.brivotor.app.settings.ui.SettingsActivity
import com.brivotor.app.version.ui.UnsupportedVersionActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.SignedInApp
import profile.waitUntil

/** The start's jobs as a user meets them: sign in and out on Welcome, the version gate, notification taps, deep links. */
@RunWith(RobolectricTestRunner::class)
class StartAndRoutingTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Cleanups registered by start, run in order after each test.
     */
    private val stops = mutableListOf<() -> Unit>()

    @After
    fun stop() {
        stops.forEach { it() }
        // A stored uncaught exception is cleared before it is thrown, so it does not fail the next
        // test as well.
        fatal?.let { fatal = null; throw it }
    }

    /** The app of this test, with the stand-ins; its graph is the one the screens use. */
    private lateinit var session: SignedInApp
    /**
     * A getter rather than a stored value, because session is assigned only when a test calls
     * start.
     */
    private val component get() = session.component

    /**
     * Opens [intent], then each screen it starts (a web page goes through the "browser", which follows the
     * server's redirect back into the app), tapping [taps] by id name on the way; returns the last screen.
     */
    private fun follow(first: Intent, vararg taps: String): Activity {
        // Taps are used in order, one for each screen that starts nothing on its own.
        val clicks = ArrayDeque(taps.toList())
        var intent: Intent? = first
        var shown: Activity? = null
        while (intent != null) {
            // Only plain http is treated as a web page; the server's Location header is turned
            // back into an intent for the app.
            if (intent.data?.scheme == "http") {
                val connection = URL(intent.data.toString()).openConnection() as HttpURLConnection
                // Redirects are not followed, so the Location header, which points back into the
                // app, can be read.
                connection.instanceFollowRedirects = false
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(connection.getHeaderField("Location"))).setPackage(app.packageName)
            }
            // What is not the app's (the system's permission dialog) ends the walk.
            val target = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: intent.component?.className ?: break
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
            // A screen that finishes at once only forwards, so the last screen left open is the
            // one returned.
            if (!activity.isFinishing) shown = activity
            intent = null
            // The next start may be recorded on the application or on the activity, depending on
            // which context started it, so both are checked.
            activity.waitUntil { (shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity)?.also { intent = it } != null }
            // A tap is used only when the screen started nothing by itself, which keeps the taps
            // lined up with the screens that wait for one.
            if (intent == null && clicks.isNotEmpty()) {
                activity.findViewById<View>(app.resources.getIdentifier(clicks.removeFirst(), "id", app.packageName)).performClick()
                activity.waitUntil { (shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity)?.also { intent = it } != null }
            }
        }
        // Fails if every screen finished, since there is then no shown screen to return.
        return checkNotNull(shown)
    }

    /**
     * The config is empty by default; a test can pass lines such as a minimum version.
     */
    private fun start(config: String = "", signIn: Boolean = true) = SignedInApp(config, signIn).also { session = it; stops += it::stop }

    companion object {
        /**
         * Volatile because the handler writes it on whichever thread crashed while the test thread
         * reads it.
         */
        @Volatile private var fatal: Throwable? = null

        /** Android ends the app on an uncaught exception (Crashlytics hands it on to this handler); here the test fails with it. */
        @org.junit.BeforeClass
        @JvmStatic
        fun failOnUncaught() = Thread.setDefaultUncaughtExceptionHandler { _, error -> fatal = error }
    }

    @Test
    fun `sign in on Welcome goes through the identity server and lands on Home with the user`() {
        val standIns = start(signIn = false).standIns
        // The walk goes from Welcome through sign-in and the redirect back into the app, ending on
        // Home.
        val shown = follow(Intent(app, WelcomeActivity::class.java), "activity_welcome_sign_in_button")

        assertEquals(HomeActivity::class.java, shown.javaClass)
        assertTrue(component.authenticationRepository.isSignedIn())
        // The cached identity's first name matches the identity server's user, which shows that
        // sign-in fetched it.
        assertEquals(standIns.identity.user?.firstName, component.userIdentityRepository.cachedIdentity?.firstName)
    }

    @Test
    fun `sign out in settings ends the session, clears the tokens and returns to Welcome`() {
        start()
        val shown = follow(Intent(app, SettingsActivity::class.java), "contentSettingsSignOut")

        assertEquals(WelcomeActivity::class.java, shown.javaClass)
        // Sign-out can complete after the screen has switched, so the test waits for it.
        shown.waitUntil { !component.authenticationRepository.isSignedIn() }
        assertFalse(component.authenticationRepository.isSignedIn())
        assertEquals(null, component.userIdentityRepository.cachedIdentity)
    }

    @Test
    fun `a minimum version above this one shows the gate`() {
        // The config line sets a minimum version the test expects to be above this build, so the
        // launcher routes to the gate.
        start("MINIMUM_VERSION=9\n", signIn = false)
        assertEquals(UnsupportedVersionActivity::class.java, follow(Intent(app, InitialNavigationActivity::class.java)).javaClass)
    }

    @Test
    fun `a notification tap without a destination opens Home and a my-tasks link opens my tasks`() {
        start()
        // With null destination arguments, the interceptor falls back to Home.
        assertEquals(HomeActivity::class.java, follow(NotificationInterceptorActivity.create(app, null, null, null)).javaClass)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/mytasks")).setPackage(app.packageName)
        // Compared by simple name because that class is not imported here.
        assertEquals("AssignedToMeActivity", follow(link).javaClass.simpleName)
    }
}
