package detailcore

import android.app.Application
import app.auth.api.AuthApi
import app.di2.AppComponent2
import backend.StandIns
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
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

/** A link in a comment gets its preview from the backend's link metadata service (the stand-in knows no page, so the host shows). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkPreviewTest {

    private val standIns = StandIns()
    private val component = AppComponent2(RuntimeEnvironment.getApplication())

    @After
    fun stop() = standIns.stop()

    @Test
    fun linkGetsAPreviewNamingItsHost() = runBlocking {
        val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
        component.accessTokenProcessor.createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
        val link = "https://example.org/paint?colour=blue".toHttpUrl()

        val previews = withTimeout(10_000) { component.linkPreviewRepository.fetchMetadata(listOf(link)).first { it.isNotEmpty() } }

        assertEquals("example.org", previews.getValue(link).displayUrl)
        assertEquals(link.toString(), previews.getValue(link).url)
        assertNull(previews.getValue(link).title)
    }
}
