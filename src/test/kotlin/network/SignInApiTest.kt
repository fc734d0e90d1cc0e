/*
 * Exercises the OAuth authorization-code exchange against the test identity server. authorize
 * reads a code from the redirect, and exchange trades it for tokens through the auth API. A second
 * exchange of the same code must be refused, and the refusal is decoded by the error body parser
 * into an OAuth error.
 */
package network

import app.auth.api.AuthApi
import app.network.auth.AuthType
import com.brivotor.app.authentication.model.remote.TokenErrorRemoteDto
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class SignInApiTest {

    private val signedIn = SignedInApp(signIn = false)
    private val component = signedIn.component

    @After
    fun stop() = signedIn.stop()

    /** What the browser does: opens the authorize page and reads the code it is sent back with. */
    private fun authorize(): String {
        val url = "${signedIn.standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        // Redirects are not followed, so the redirect's Location header can be read; everything
        // after code= is taken as the code.
        val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
        return response.use { checkNotNull(it.header("Location")).substringAfter("code=") }
    }

    private suspend fun exchange(code: String) =
        component.authApi.requestToken(code, "client", "secret", "authorization_code", "openid", AuthApi.AUTH_CALLBACK_URI, AuthType.NONE)

    @Test
    fun codeIsExchangedOnceThroughTheIdentityRoot() = runBlocking {
        val code = authorize()

        val tokens = exchange(code)

        assertEquals("Bearer", tokens.token_type)
        assertNotNull(tokens.refresh_token)
        // Codes are single use: the reuse must fail with HTTP 400 and the OAuth error
        // invalid_grant.
        val reused = assertThrows(HttpException::class.java) { runBlocking { exchange(code) } }
        assertEquals(400, reused.code())
        assertEquals("invalid_grant", component.errorBodyParser.parseErrorBody(reused, TokenErrorRemoteDto::class)?.error)
    }
}
