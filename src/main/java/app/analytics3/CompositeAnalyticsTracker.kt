/*
 * Sends every analytics call to each tracker in the set and adds a platform = nativemobile
 * parameter to events and screens.
 */
package app.analytics3

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsScreen
import app.analytics2.AnalyticsUserProperty
import app.analytics2.ScreenAnalyticsTracker
import app.analytics2.UserAnalyticsTracker

class CompositeAnalyticsTracker(private val trackers: Set<ScreenAnalyticsTracker>) : UserAnalyticsTracker {

    override fun setUserProperties(properties: Array<AnalyticsUserProperty>) {
        trackers.forEach { it.setUserProperties(properties) }
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // The maps are merged with plus, so a platform parameter from the caller is overwritten.
        val event = event.run {
            val extraParams = mapOf("platform" to "nativemobile")
            AnalyticsEvent(name, parameters + extraParams)
        }
        trackers.forEach { it.trackEvent(event) }
    }

    override fun reset() {
        trackers.forEach { it.reset() }
    }

    /**
     * The value is sent to each tracker as a screen name through trackScreen.
     */
    override fun setUserId(userId: String) {
        val screen = AnalyticsScreen(userId, mapOf("platform" to "nativemobile"))
        trackers.forEach { it.trackScreen(screen) }
    }
}
