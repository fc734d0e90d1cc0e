/*
 * Runs two settings actions straight through SettingsViewModel and checks the URLs they open. The
 * view model is built from the signed-in app's own graph, except for a browser handler that only
 * records URLs. Each continuation runs in the test's runBlocking scope. The recorded URLs are then
 * compared with what the backend in standIns issued or hosts. JUnit makes a new instance per test,
 * so each test gets its own SignedInApp, which stop() tears down.
 */
package profile

import com.brivotor.app.settings.ui.RoadmapContinuation
import com.brivotor.app.settings.ui.SettingsViewModel
import com.brivotor.app.settings.ui.SignOutContinuation
import handlers.CustomTabsHandler
import handlers.LaunchOptions
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings rows that run work: the roadmap page with a fresh token, and sign-out in the browser. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * The {token} placeholder in this template is what the roadmap test expects to see replaced by
     * the issued token.
     */
    private val signedIn = SignedInApp("RoadmapUrlTemplate=https://roadmap.example/board?token={token}\n")

    @After
    fun stop() = signedIn.stop()

    /** The browser tabs the settings screen opens. */
    private val opened = mutableListOf<HttpUrl>()
    private val viewModel = with(signedIn.component) {
        val browser = object : CustomTabsHandler {
            override fun launch(url: HttpUrl, options: LaunchOptions) { opened += url }
        }
        SettingsViewModel(
            entitlementsRepository, filterStatisticsRepository, analyticsTracker, configHolder, browser,
            authenticationRepository, endSessionUrlBuilder, roadmapRepository, resourceProvider, snackbarPresenter,
        )
    }

    @Test
    fun roadmapOpensThePageWithATokenIssuedForIt() = runBlocking {
        RoadmapContinuation(viewModel, viewModel.inputs, null).invoke(this)

        val token = signedIn.standIns.backend.things("roadmapToken").keys.single()
        assertEquals(listOf("https://roadmap.example/board?token=$token"), opened.map { it.toString() })
    }

    @Test
    fun signOutEndsTheSessionInTheBrowser() = runBlocking {
        SignOutContinuation(viewModel, viewModel.inputs, null).invoke(this)

        val url = opened.single()
        // Dropping the query leaves only the end-session address to compare; orEmpty makes a
        // missing id_token_hint fail the assertion rather than throw.
        assertEquals("${signedIn.standIns.identity.url}connect/endsession", url.newBuilder().query(null).build().toString())
        assertTrue(url.queryParameter("id_token_hint").orEmpty().isNotEmpty())
    }
}
