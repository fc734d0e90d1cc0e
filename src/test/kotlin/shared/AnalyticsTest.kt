/*
 * Checks analytics trackers at two levels. The app graph's tracker is driven through its whole
 * interface while no one is signed in. A CompositeAnalyticsTracker is checked to pass each call to
 * every tracker it holds. The composite overrides the platform parameter on events and adds it to
 * screens, and calling setUserId on it reaches its trackers as a screen named by the id.
 */
package shared

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsScreen
import app.analytics2.AnalyticsUserProperty
import app.analytics2.ScreenAnalyticsTracker
import app.analytics3.CompositeAnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun `the app's trackers start offline and take events, screens and user properties`() {
        // The app's own graph (one Segment client, as on a device).
        val session = SignedInApp(signIn = false)
        val tracker = session.component.analyticsTracker
        tracker.setUserProperties(arrayOf(AnalyticsUserProperty("id", "3f2c6a1e-8b7d-4c59-9e0a-1d2b3c4d5e6f")))
        tracker.trackEvent(AnalyticsEvent("prompt_created", mapOf("utm_source" to "share")))
        tracker.setUserId("Home")
        // reset comes after a user property and an id have been set, so clearing a tracker that
        // holds data is covered too.
        tracker.reset()
        session.stop()
    }

    @Test
    fun `events and screens reach every tracker tagged with the platform`() {
        val seen = mutableListOf<String>()
        // Records events and screens as strings; setting user properties and reset do nothing
        // here.
        val recording = object : ScreenAnalyticsTracker {
            override fun trackScreen(screen: AnalyticsScreen) { seen += "screen ${screen.name} ${screen.parameters}" }
            override fun trackEvent(event: AnalyticsEvent) { seen += "event ${event.name} ${event.parameters}" }
            override fun setUserProperties(properties: Array<AnalyticsUserProperty>) {}
            override fun reset() {}
        }
        val composite = CompositeAnalyticsTracker(setOf(recording))
        // The incoming platform value "web" is replaced, while other parameters pass through in
        // their order.
        composite.trackEvent(AnalyticsEvent("opened", mapOf("platform" to "web", "from" to "link")))
        composite.setUserId("Home")
        // Order matters: the event comes first, then the screen produced by setUserId.
        assertEquals(
            listOf("event opened {platform=nativemobile, from=link}", "screen Home {platform=nativemobile}"),
            seen,
        )
    }
}
