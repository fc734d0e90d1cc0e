/*
 * Tests the authenticated HTTP client with access tokens that last one second. A run of tag calls
 * through the remote config API must survive a token expiring mid-sequence.
 * TokenRefreshAuthenticator must retry with a fresh token, decline requests tagged AuthType.NONE
 * and stop after repeated 401s. signIn mimics the browser's authorize step and stores tokens
 * through the access token processor, returning the tokens first issued.
 */
package network

import app.auth.api.AuthApi
import app.network.auth.AuthType
import app.network.auth.TokenRefreshAuthenticator
import com.brivotor.app.tags.model.remote.TagUpdateRequestRemoteDto
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp

@RunWith(RobolectricTestRunner::class)
class AuthenticatedClientTest {

    // Access tokens last a second.
    private val signedIn = SignedInApp(signIn = false, accessTokenSeconds = 1)
    private val standIns = signedIn.standIns
    private val component = signedIn.component

    @After
    fun stop() = signedIn.stop()

    private fun signIn() = runBlocking {
        val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
        component.accessTokenProcessor.createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
    }

    @Test
    fun tagsRoundTripAndAnExpiredTokenIsRefreshedOnce() = runBlocking {
        val api = component.remoteConfigApi
        // first keeps the sign-in tokens so they can be compared with the stored ones at the end.
        val first = signIn()

        val created = api.createTag(TagUpdateRequestRemoteDto("Invoices", "Team")).result
        api.updateTag(created.id.toString(), TagUpdateRequestRemoteDto("Bills", null))
        // Sleeping past the one-second lifetime makes the fetch go out with an expired token,
        // which forces a refresh.
        Thread.sleep(1_100)
        val listed = api.fetchTags().result

        // The update set the label to Bills and passed null for the type, yet the type must still
        // read Team.
        assertEquals(listOf("Bills" to "Team"), listed.map { it.label to it.type })
        assertEquals(created.id, listed.single().id)
        // The run-out token was swapped for a new one, and its refresh token used up.
        assertNotEquals(first.token, component.accessTokenProcessor.getStoredToken()?.token)
    }

    @Test
    fun authenticatorGivesUpOnUntokenedRequestsAndAfterThreeTries() {
        signIn()
        // Built by hand, with the processor supplied lazily through a Provider.
        val authenticator = TokenRefreshAuthenticator(Provider { component.accessTokenProcessor })
        fun unauthorized(request: Request, prior: Response? = null) =
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("").priorResponse(prior).build()
        val request = Request.Builder().url(standIns.backend.url).build()

        // A lone 401 with no prior responses must produce a retry that carries the bearer token
        // the processor now stores.
        val retried = authenticator.authenticate(null, unauthorized(request))

        assertEquals("Bearer ${component.accessTokenProcessor.getStoredToken()?.token}", retried?.header("Authorization"))
        assertNull(authenticator.authenticate(null, unauthorized(request.newBuilder().tag(AuthType::class.java, AuthType.NONE).build())))
        // Four 401 responses chained through priorResponse: the latest has three before it.
        // Returning null here tells OkHttp not to retry again.
        val third = unauthorized(request, unauthorized(request, unauthorized(request, unauthorized(request))))
        assertNull(authenticator.authenticate(null, third))
    }
}
