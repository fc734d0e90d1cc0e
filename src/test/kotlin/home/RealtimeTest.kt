/*
 * Checks that backend changes reach the app over the realtime connection. Each test connects
 * component.pusher and gives the user channel two seconds to subscribe. It then creates a task by
 * posting straight to the backend with the stored bearer token. After that it either awaits the
 * "PromptCreated" event from channelEventFlows, or triggers an event on the cached user channel
 * and polls promptsDao2 until the stored task's title disappears.
 */
package home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.idleUntil

/** Realtime: a change on the backend reaches the signed-in user's channel through the Pusher stand-in. */
@RunWith(RobolectricTestRunner::class)
class RealtimeTest {

    private val signedIn = SignedInApp()
    private val component = signedIn.component

    @After
    fun stop() = signedIn.stop()

    /** Someone creates a task on the backend (as another device of the user would). */
    private fun createTask(): String {
        // The stored access token authorizes the request, so the task belongs to the signed-in
        // user.
        val token = checkNotNull(component.accessTokenProcessor.getStoredToken()).token
        val request = Request.Builder().url("${signedIn.standIns.backend.url}v1/messages/task")
            .header("Authorization", "Bearer $token")
            .post("""{"type":"Task","title":"Call back"}""".toRequestBody("application/json".toMediaType()))
            .build()
        val body = OkHttpClient().newCall(request).execute().use { checkNotNull(it.body).string() }
        // Takes the first "id" whose value is 36 lowercase hex digits and dashes, the text form of
        // a UUID; !! fails the test if the answer has none.
        return Regex("\"id\":\"([0-9a-f-]{36})\"").find(body)!!.groupValues[1]
    }

    @Test
    fun `a task created on the backend arrives as PromptCreated on the user channel`() = runBlocking {
        component.pusher.connect()
        // Collection starts on IO before the task exists, so it is already running when the event
        // arrives; withTimeout makes await throw after 15 seconds.
        val event = async(Dispatchers.IO) {
            withTimeout(15_000) { component.channelEventFlows.observe("PromptCreated").first() }
        }
        // The user channel is subscribed once the client has connected and been authorized.
        delay(2_000)

        val id = createTask()

        // The event payload doubles as the failure message; the test passes when it contains the
        // new id.
        assertTrue(event.await(), event.await().contains(id))
    }

    /** A task that arrives as PromptCreated, once the app has stored it. */
    private suspend fun storedTask(): UUID {
        component.pusher.connect()
        delay(2_000)
        val id = UUID.fromString(createTask())
        // idleUntil takes a plain condition, hence runBlocking around the suspending DAO read.
        idleUntil { runBlocking { component.promptsDao2.getPromptTitle(id) } != null }
        assertNotNull(component.promptsDao2.getPromptTitle(id))
        return id
    }

    @Test
    fun `ParticipationRemoved on the user channel drops the stored task`() = runBlocking {
        val id = storedTask()

        // checkNotNull fails the test if the user channel was never cached.
        val channel = checkNotNull(component.pusherChannels.cachedUserChannel).name
        signedIn.standIns.pusher.trigger(channel, "ParticipationRemoved", """{"prompt_guid":"$id"}""")

        idleUntil { runBlocking { component.promptsDao2.getPromptTitle(id) } == null }
        assertNull(component.promptsDao2.getPromptTitle(id))
    }

    @Test
    fun `PromptUpdated for a task the backend no longer holds drops the stored task`() = runBlocking {
        val id = storedTask()

        // Its fetch now answers 404.
        signedIn.standIns.backend.things("prompt").remove(id.toString())
        val channel = checkNotNull(component.pusherChannels.cachedUserChannel).name
        // The payload names only prompt_guid; the stored row is expected to be dropped, not
        // refreshed.
        signedIn.standIns.pusher.trigger(channel, "PromptUpdated", """{"prompt_guid":"$id"}""")

        idleUntil { runBlocking { component.promptsDao2.getPromptTitle(id) } == null }
        assertNull(component.promptsDao2.getPromptTitle(id))
    }
}
