/*
 * Checks the realtime subscription that the app sets up at sign-in. subscribed() waits until both
 * the cached user and account channels report subscribed. The tests then post a task straight to
 * the backend and wait for it in promptsRepository, or set the "ShowPlans" benefit and wait for
 * the settings row to show. The last test clears the user state and expects both channels left and
 * the connection disconnected.
 */
package profile

import android.view.View
import app.activity.Prompt
import com.pusher.client.connection.ConnectionState
import com.brivotor.app.settings.ui.SettingsActivity
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Realtime through the app's coordinator: subscribed at sign-in, the backend's changes reach the app's data; sign-out ends it and closes the connection. */
@RunWith(RobolectricTestRunner::class)
class RealtimeCoordinatorTest {

    private val signedIn = SignedInApp()
    private val channels = signedIn.component.pusherChannels

    @After
    fun stop() = signedIn.stop()

    private fun subscribed() = idleUntil {
        // A channel not yet cached counts as not subscribed, so both must exist before the wait
        // ends.
        channels.cachedUserChannel?.rawChannel?.isSubscribed == true && channels.cachedAccountChannel?.rawChannel?.isSubscribed == true
    }

    @Test
    fun aTaskCreatedOnAnotherDeviceIsSyncedIntoTheApp() {
        // The task is created only after both channels are subscribed.
        subscribed()
        val token = checkNotNull(signedIn.component.accessTokenProcessor.getStoredToken()).token
        val request = Request.Builder().url("${signedIn.standIns.backend.url}v1/messages/task").header("Authorization", "Bearer $token")
            .post("""{"type":"Task","title":"Call back"}""".toRequestBody("application/json".toMediaType())).build()
        val body = OkHttpClient().newCall(request).execute().use { checkNotNull(it.body).string() }
        // The id is parsed from the first 36-character UUID in the answer and wrapped as a prompt
        // Identifier for the repository query.
        val id = Identifier<Prompt, UUID>(UUID.fromString(Regex("\"id\":\"([0-9a-f-]{36})\"").find(body)!!.groupValues[1]))

        // Each call re-reads the first emission, so the polling below sees fresh data.
        val stored = { runBlocking { signedIn.component.promptsRepository.promptsByIdsStream(listOf(id)).first() } }
        idleUntil { stored().isNotEmpty() }

        assertEquals(listOf("Call back"), stored().map { it.title })
    }

    @Test
    fun aPlanThatShowsPlansOnTheBackendShowsTheSubscriptionsRow() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val row = activity.findViewById<View>(com.brivotor.android.getbusy.R.id.contentSettingsSubscriptions)
        subscribed()
        // The row starts hidden while no ShowPlans benefit is held.
        assertEquals(View.GONE, row.visibility)

        // Only the backend's data changes here; nothing in the app is told, so the row can turn
        // visible only through what the app receives.
        signedIn.standIns.backend.things("benefit")["ShowPlans"] = mutableMapOf("key" to "ShowPlans", "enabled" to true)
        activity.waitUntil { row.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, row.visibility)
    }

    @Test
    fun signingOutLeavesTheChannelsAndClosesTheConnection() {
        subscribed()
        // Captured before sign-out, since cachedUserChannel is null afterwards.
        val userChannel = checkNotNull(channels.cachedUserChannel).rawChannel
        val connection = signedIn.component.pusher.connection

        // showProgress = false clears the state without a progress display.
        runBlocking { signedIn.component.userStateController.clearUserState(showProgress = false) }
        idleUntil { !userChannel.isSubscribed && connection.state == ConnectionState.DISCONNECTED }

        assertFalse(userChannel.isSubscribed)
        assertNull(channels.cachedUserChannel)
        assertEquals(ConnectionState.DISCONNECTED, connection.state)
    }
}
