/*
 * Opens the subscriptions screen after syncing entitlements and checks the URL its web view loads,
 * which is the CHANNEL_URL template with {channel} filled from the account.
 */
package profile

import android.webkit.WebView
import com.brivotor.android.getbusy.R
import com.brivotor.app.entitlements.ui.SubscriptionsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The subscriptions page is the configured plans page for the account's channel. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    /**
     * Entitlements are synced before any screen opens, so the account's channel is already stored
     * when the activity reads it.
     */
    private val signedIn = SignedInApp("CHANNEL_URL=https://plans.example/{channel}/compare\n")
        .also { runBlocking { it.component.entitlementsSynchronizer.syncAll() } }

    @After
    fun stop() = signedIn.stop()

    @Test
    fun opensThePlansPageOfTheAccountsChannel() {
        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.contentSubscriptionsWebView)
        activity.waitUntil { shadowOf(webView).lastLoadedUrl != null }

        // The account's channel here is 0, so {channel} in the template becomes 0.
        assertEquals("https://plans.example/0/compare", shadowOf(webView).lastLoadedUrl)
    }
}
