/*
 * A tracker that only writes each analytics call to the shared analytics logger at debug level and
 * sends nothing elsewhere.
 */
package app.analytics3

import app.logging3.debug
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsScreen
import app.analytics2.AnalyticsUserProperty
import app.analytics2.ScreenAnalyticsTracker

class LoggingAnalyticsTracker : ScreenAnalyticsTracker {

    override fun setUserProperties(properties: Array<AnalyticsUserProperty>) {
        // Each property is printed as name = value, and the entries are joined with the default
        // comma separator.
        AnalyticsLogging.logger.debug { "Analytics userProperties: ${properties.joinToString { "${it.name} = ${it.value}" }}" }
    }

    override fun trackEvent(event: AnalyticsEvent) {
        AnalyticsLogging.logger.debug { "Analytics event: ${event.name}, ${event.parameters}" }
    }

    override fun reset() {
        AnalyticsLogging.logger.debug { "Analytics user reset" }
    }

    override fun trackScreen(screen: AnalyticsScreen) {
        AnalyticsLogging.logger.debug { "Analytics screen: ${screen.name}, ${screen.parameters}" }
    }
}
