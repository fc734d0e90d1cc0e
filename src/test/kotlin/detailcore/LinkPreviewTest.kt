/*
 * Asks the link preview repository for one URL's metadata and takes the first non-empty emission,
 * giving up after ten seconds. The preview for that URL must carry the host as displayUrl, the
 * full URL as url and no title.
 */
package detailcore

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp

/** A link in a comment gets its preview from the backend's link metadata service (the stand-in knows no page, so the host shows). */
@RunWith(RobolectricTestRunner::class)
class LinkPreviewTest {

    private val signedIn = SignedInApp()
    private val component = signedIn.component

    @After
    fun stop() = signedIn.stop()

    @Test
    fun linkGetsAPreviewNamingItsHost() = runBlocking {
        val link = "https://example.org/paint?colour=blue".toHttpUrl()

        // first with a predicate skips any empty maps the flow emits before the fetch answers.
        // withTimeout throws after 10 000 ms instead of letting the test hang.
        val previews = withTimeout(10_000) { component.linkPreviewRepository.fetchMetadata(listOf(link)).first { it.isNotEmpty() } }

        assertEquals("example.org", previews.getValue(link).displayUrl)
        assertEquals(link.toString(), previews.getValue(link).url)
        assertNull(previews.getValue(link).title)
    }
}
