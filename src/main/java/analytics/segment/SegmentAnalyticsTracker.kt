/*
 * Forwards the app's analytics calls to the Segment Analytics client: user properties become
 * identify calls, events become track calls and screens become screen calls. User properties build
 * up in one PendingTraits instance across calls, so each identify sends the full set gathered
 * since the last reset. reset empties that state and then resets the client, so the next user
 * starts with no id and no traits.
 */
package analytics.segment

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsScreen
import app.analytics2.AnalyticsUserProperty
import app.analytics2.ScreenAnalyticsTracker
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import params.toStringMap

internal class SegmentAnalyticsTracker(
    private val analytics: Analytics
) : ScreenAnalyticsTracker {

    // Keeps the user id and all traits set so far, so that each identify call sends all of them.
    private val pendingTraits = PendingTraits()


    @Suppress("UNCHECKED_CAST")
    override fun setUserProperties(userProperties: Array<AnalyticsUserProperty>) {
        val traits = pendingTraits.traits
        for (property in userProperties) {
            val value = property.value
            val name = property.name
            // A property named "id" sets the user id passed to identify and is still kept in the
            // traits map.
            if (name == "id") {
                pendingTraits.userId = value
                traits[name] = value
            } else {
                traits[name] = value
            }
        }
        val distinctId = pendingTraits.userId
        // identify is skipped only when no id has ever been set and no trait is recorded; for
        // example, an empty array on a fresh tracker sends nothing.
        if (distinctId != null || traits.isNotEmpty()) {
            val segmentTraits = Traits()
            segmentTraits.putAll(traits)
            analytics.identify(distinctId, segmentTraits, null)
        }
    }

    override fun trackEvent(event: AnalyticsEvent) {
        val map = event.parameters.toStringMap()
        val properties = Properties()
        properties.putAll(map)
        analytics.track(event.name, properties)
    }

    override fun trackScreen(screen: AnalyticsScreen) {
        val map = screen.parameters.toStringMap()
        val properties = Properties()
        properties.putAll(map)
        analytics.screen(screen.name, properties)
    }

    @Suppress("UNCHECKED_CAST")
    override fun reset() {
        pendingTraits.userId = null
        pendingTraits.traits.clear()
        analytics.reset()
    }
}

/** The user id and the traits set so far. */
private class PendingTraits {
    var userId: String? = null
    val traits = mutableMapOf<String, String?>()
}
