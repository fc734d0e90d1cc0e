package home

import android.app.Application
import app.auth.api.AuthApi
import app.di2.AppComponent2
import backend.StandIns
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Push notifications: the device's messaging token is registered with the backend after sign-in and unregistered on sign-out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushRegistrationTest {

    private val standIns = StandIns()
    private val component = AppComponent2(RuntimeEnvironment.getApplication().also {
        // Install-time permission of the manifest, as a device grants it (the realtime listeners' analytics need it).
        org.robolectric.Shadows.shadowOf(it).grantPermissions(android.Manifest.permission.INTERNET)
    })

    @After
    fun stop() = standIns.stop()

    private fun signIn() = runBlocking {
        val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
        component.authenticationRepository.createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
    }

    private suspend fun awaitRegistered(expected: String?) {
        repeat(100) {
            if (component.pushToken.documentId == expected) return
            delay(50)
        }
    }

    @Test
    fun `the token is registered once signed in and unregistered on a deliberate sign-out`() = runBlocking {
        component.pushToken.title = "device-token"
        // Signed out, nothing is registered.
        component.cloudMessagingRepository.registerToken()
        assertNull(component.pushToken.documentId)

        signIn()
        component.cloudMessagingRepository.registerToken()
        awaitRegistered("device-token")
        assertEquals("device-token", component.pushToken.documentId)

        component.userStateController.clearUserState(showProgress = false)
        assertNull(component.pushToken.documentId)
    }
}
