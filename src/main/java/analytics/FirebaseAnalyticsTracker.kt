/*
 * Forwards analytics calls to Firebase Analytics and mirrors user identity to a log sink. User
 * properties are renamed or dropped, then set on both Firebase and the sink. Events have their UTM
 * parameter keys shortened before logging. Screens are logged as the standard Firebase screen view
 * event, carrying the screen name plus the screen's own parameters. No state is kept between
 * calls, and reset does nothing.
 */
package analytics

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsScreen
import app.analytics2.AnalyticsUserProperty
import app.analytics2.ScreenAnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import app.logging3.LogSink2
import params.toStringMap

/**
 * Sends events to Firebase Analytics.
 */
class FirebaseAnalyticsTracker(
    val analytics: FirebaseAnalytics,
    val eventSink: LogSink2,
) : ScreenAnalyticsTracker {

    override fun reset() {
        // no-op
    }

    override fun setUserProperties(properties: Array<AnalyticsUserProperty>) {
        // Each name maps to a Firebase key: "id" becomes "userID", first name, last name and email
        // are skipped entirely, and any other name passes through unchanged.
        properties.forEach { property ->
            val key: String? = when (property.name) {
                "id" -> "userID"
                "firstName", "lastName", "email" -> null
                else -> property.name
            }
            if (key != null) {
                analytics.setUserProperty(key, property.value)
                // The sink gets the id value as its user id; every other kept property becomes a
                // custom attribute under the same key Firebase received.
                when (property.name) {
                    "id" -> eventSink.setUserId(property.value)
                    else -> eventSink.setCustomAttribute(key, property.value)
                }
            }
        }
    }

    override fun trackEvent(event: AnalyticsEvent) {
        val eventName = when (event.name) {
            "campaign_details" -> {
                "campaign_details"
            }
            else -> event.name
        }

        // Drops the utm_ prefix from the five UTM keys, so utm_source becomes source; if an event
        // also carries a plain source key, mapKeys keeps whichever entry comes later.
        val sanitizedParameters = event.parameters.mapKeys {
            when (it.key) {
                "utm_source" -> "source"
                "utm_medium" -> "medium"
                "utm_campaign" -> "campaign"
                "utm_term" -> "term"
                "utm_content" -> "content"
                else -> it.key
            }
        }

        // Parameters pass through toStringMap, and each resulting pair is added as a string param.
        analytics.logEvent(eventName) {
            sanitizedParameters.toStringMap().forEach { (key, value) -> param(key, value) }
        }
    }

    override fun trackScreen(screen: AnalyticsScreen) {
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screen.name)
            screen.parameters.toStringMap().forEach { (key, value) -> param(key, value) }
        }
    }
}
