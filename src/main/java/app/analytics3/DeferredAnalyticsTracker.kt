/*
 * Postpones building a tracker until its first call, then forwards every call to that same
 * instance.
 */
package app.analytics3

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsUserProperty
import app.analytics2.UserAnalyticsTracker

/**
 * The tracker that [create] makes, made when first used rather than when the app starts: the screen
 * tracking is registered in the application's onCreate, and its trackers (Segment, Firebase) are
 * made with the first screen it reports.
 */
class DeferredAnalyticsTracker(create: () -> UserAnalyticsTracker) : UserAnalyticsTracker {
    /**
     * Kotlin's default lazy is synchronized, so create runs once even when threads race. If it
     * throws, the next call tries again.
     */
    private val tracker by lazy(create)

    override fun trackEvent(event: AnalyticsEvent) = tracker.trackEvent(event)

    override fun setUserProperties(properties: Array<AnalyticsUserProperty>) = tracker.setUserProperties(properties)

    override fun reset() = tracker.reset()

    override fun setUserId(userId: String) = tracker.setUserId(userId)
}
