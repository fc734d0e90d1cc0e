package home

import android.app.Application
import app.auth.api.AuthApi
import app.di2.AppComponent2
import backend.StandIns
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
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Realtime: a change on the backend reaches the signed-in user's channel through the Pusher stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealtimeTest {

    private val standIns = StandIns()
    private val component = AppComponent2(RuntimeEnvironment.getApplication().also {
        // Install-time permission of the manifest, as a device grants it (the realtime listeners' analytics need it).
        org.robolectric.Shadows.shadowOf(it).grantPermissions(android.Manifest.permission.INTERNET)
    })
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    @After
    fun stop() {
        component.pusher.disconnect()
        standIns.stop()
    }

    private fun signIn() = runBlocking {
        val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        val code = http.newCall(Request.Builder().url(url).build()).execute().use { checkNotNull(it.header("Location")).substringAfter("code=") }
        component.authenticationRepository.createNewTokens(code)
    }

    /** Someone creates a task on the backend (as another device of the user would). */
    private fun createTask(): String {
        val token = checkNotNull(component.accessTokenProcessor.getStoredToken()).token
        val request = Request.Builder().url("${standIns.backend.url}v1/messages/task")
            .header("Authorization", "Bearer $token")
            .post("""{"type":"Task","title":"Call back"}""".toRequestBody("application/json".toMediaType()))
            .build()
        val body = http.newCall(request).execute().use { checkNotNull(it.body).string() }
        return Regex("\"id\":\"([0-9a-f-]{36})\"").find(body)!!.groupValues[1]
    }

    @Test
    fun `a task created on the backend arrives as PromptCreated on the user channel`() = runBlocking {
        signIn()
        component.pusher.connect()
        val event = async(Dispatchers.IO) {
            withTimeout(15_000) { component.channelEventFlows.observe("PromptCreated").first() }
        }
        // The user channel is subscribed once the client has connected and been authorized.
        delay(2_000)

        val id = createTask()

        assertTrue(event.await(), event.await().contains(id))
    }
}
