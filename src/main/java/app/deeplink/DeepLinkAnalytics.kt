package app.deeplink

import app.analytics2.UserAnalyticsTracker

/**
 * Holds the analytics reporter used for deep links.
 */
class DeepLinkAnalytics(
    private val analyticsReporter: UserAnalyticsTracker,
)
