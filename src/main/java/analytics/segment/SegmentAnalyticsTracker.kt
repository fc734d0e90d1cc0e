package analytics.segment

import androidx.compose.ui.platform.w4_2
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsScreen
import app.analytics2.AnalyticsUserProperty
import app.analytics2.ScreenAnalyticsTracker
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import properties.PropertiesMapper

internal class SegmentAnalyticsTracker(
    private val analytics: Analytics
) : ScreenAnalyticsTracker {

    // Keeps the user id and all traits set so far, so that each identify call sends all of them.
    private val pendingTraits = w4_2(2)


    /**
     * Merges new properties into the accumulated traits, then identifies with the full set, so
     * earlier traits are resent each time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setUserProperties(userProperties: Array<AnalyticsUserProperty>) {
        val traits = pendingTraits.c as MutableMap<String, String?>
        for (property in userProperties) {
            val value = property.value
            val name = property.name
            // The "id" property also becomes the distinct user id, besides being kept as a trait.
            if (name == "id") {
                pendingTraits.b = value
                traits[name] = value
            } else {
                traits[name] = value
            }
        }
        // Skips identify only when no id has been set and no traits are accumulated; a null id is
        // still sent if traits exist.
        val distinctId = pendingTraits.b as String?
        if (distinctId != null || traits.isNotEmpty()) {
            val segmentTraits = Traits()
            segmentTraits.putAll(traits)
            analytics.identify(distinctId, segmentTraits, null)
        }
    }

    override fun trackEvent(event: AnalyticsEvent) {
        val map = PropertiesMapper.map(event.parameters)
        val properties = Properties()
        properties.putAll(map)
        analytics.track(event.name, properties)
    }

    override fun trackScreen(screen: AnalyticsScreen) {
        val map = PropertiesMapper.map(screen.parameters)
        val properties = Properties()
        properties.putAll(map)
        analytics.screen(screen.name, properties)
    }

    /**
     * Drops the stored id and traits before resetting Segment, so the next identify starts from
     * nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun reset() {
        pendingTraits.b = null
        (pendingTraits.c as MutableMap<String, String?>).clear()
        analytics.reset()
    }
}
