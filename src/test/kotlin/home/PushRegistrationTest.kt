/*
 * Follows push-token registration through the signed-out state, sign-in and a deliberate sign-out,
 * against the test identity server and backend. signIn plays the browser: it opens the authorize
 * URL without following redirects and hands the code from the Location header to the
 * authentication repository. The pushToken's documentId is the observed state: null while nothing
 * is registered, and equal to the token's title once registration succeeds.
 */
package home

import app.auth.api.AuthApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import profile.idleUntil

/** Push notifications: the device's messaging token is registered with the backend after sign-in and unregistered on sign-out. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    // Signed out at first: the test looks at registration before sign-in, then signs in itself.
    private val signedIn = SignedInApp(signIn = false)
    private val component = signedIn.component

    @After
    fun stop() = signedIn.stop()

    private fun signIn() = runBlocking {
        val url = "${signedIn.standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
        component.authenticationRepository.createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
    }

    @Test
    fun `the token is registered once signed in and unregistered on a deliberate sign-out`() = runBlocking {
        // The title is the token sent to the backend; documentId becomes equal to it only after a
        // successful registration.
        component.pushToken.title = "device-token"
        // Signed out, nothing is registered.
        component.cloudMessagingRepository.registerToken()
        assertNull(component.pushToken.documentId)

        signIn()
        component.cloudMessagingRepository.registerToken()
        // Registration completes asynchronously, so the test idles until the id appears instead of
        // asserting at once.
        idleUntil { component.pushToken.documentId == "device-token" }
        assertEquals("device-token", component.pushToken.documentId)

        // Clearing the user state is the sign-out; documentId must already be null when the call
        // returns.
        component.userStateController.clearUserState(showProgress = false)
        assertNull(component.pushToken.documentId)
    }
}
