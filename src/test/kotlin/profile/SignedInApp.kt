/*
 * Builds the Robolectric application, signs it in with the identity server in standIns and waits
 * for the syncs that sign-in starts, so each test begins from a ready, signed-in app. Tests reach
 * the app's real dependency graph through component and the servers through standIns. They must
 * call stop() after each test to release both and rethrow any uncaught exception. waitUntil and
 * idleUntil poll by idling the main looper between short sleeps, since work leaves it for other
 * threads and comes back.
 */
package profile

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import app.auth.api.AuthApi
import app.di2.AppComponent2
import backend.StandIns
import com.segment.analytics.Analytics
import java.io.File
import app.user.UserUpdatesProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The app signed in against the stand-ins (sign-in as the browser would complete it, unless [signIn] is false), with the given remote configuration and access tokens' lifetime. */
class SignedInApp(config: String = "", signIn: Boolean = true, accessTokenSeconds: Long = 3600) {
    val standIns = StandIns(accessTokenSeconds)
    val app = RuntimeEnvironment.getApplication().also {
        shadowOf(it).grantPermissions(Manifest.permission.INTERNET)
        // Firebase Sessions binds its lifecycle service; a device would start it from the library's manifest.
        shadowOf(it).setComponentNameAndServiceForBindService(
            ComponentName(it, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder,
        )
    }
    /** The app's own graph (the one its screens use). */
    val component = (app.javaClass.getDeclaredField("appComponentLazy").apply { isAccessible = true }.get(app) as Lazy<*>).value as AppComponent2

    /** Android ends the app on an uncaught exception (Crashlytics hands it on, and the VM exits); here [stop] fails with it. */
    @Volatile private var fatal: Throwable? = null

    init {
        // Installed before sign-in, so exceptions thrown on other threads during the syncs are
        // also kept for stop().
        Thread.setDefaultUncaughtExceptionHandler { _, error -> fatal = error }
        // The tests' config strings, one key=value per line, go into this file before anything
        // signs in.
        File(app.filesDir, "remote_config.properties").writeText(config)
        if (signIn) runBlocking {
            val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
            // Redirects are not followed, so the authorize response's Location header, which
            // carries the code, can be read; for a Location ending in ?code=abc the code passed on
            // is abc.
            val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
            component.authenticationRepository.createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
        }
        // The syncs that sign-in starts (profile, team, plan, tags) land before the test acts, as they would before a user does.
        if (signIn) {
            // The processor's private scope is read by reflection; its job's children are the
            // syncs still running.
            val syncs = (UserUpdatesProcessor::class.java.getDeclaredField("scope").apply { isAccessible = true }
                .get(component.userUpdatesProcessor) as CoroutineScope).coroutineContext.job
            // Each of at most 200 turns idles the main looper and sleeps 50 ms while any child is
            // active, capping the wait at about ten seconds; once none is active the remaining
            // turns do nothing.
            repeat(200) { if (syncs.children.any { it.isActive }) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        }
    }

    fun stop() {
        standIns.stop()
        // A device runs one app, with one Segment client; each test makes another app, so this one's client lets its tag go.
        val segment = AppComponent2::class.java.getDeclaredField("segment\$delegate").apply { isAccessible = true }.get(component) as Lazy<*>
        // Checking isInitialized first avoids creating the client only to shut it down.
        if (segment.isInitialized()) (segment.value as Analytics).shutdown()
        // Its realtime client (connected at sign-in) lets the stopped stand-in go too.
        val pusher = AppComponent2::class.java.getDeclaredField("pusher\$delegate").apply { isAccessible = true }.get(component) as Lazy<*>
        if (pusher.isInitialized()) component.pusher.disconnect()
        // Thrown last, after both clients are released, so a kept failure still fails the test
        // without leaving them running.
        fatal?.let { throw it }
    }
}

/** Lets the main looper and the calls off it run until [done] holds (or about five seconds pass). */
fun Activity.waitUntil(done: () -> Boolean) = idleUntil(100, done)

/** The same with no screen open: until [done] holds, or [turns] of about 50 ms (ten seconds) pass. */
fun idleUntil(turns: Int = 200, done: () -> Boolean) {
    // Returns as soon as done holds; if it never does, the loop ends quietly after all turns and
    // the caller's assertions report it, after about ten seconds for 200 turns or five for 100.
    repeat(turns) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(50)
    }
}
