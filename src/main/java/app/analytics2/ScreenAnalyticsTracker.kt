package app.analytics2

// ScreenAnalyticsTracker tracks screen views, analytics events and user properties
interface ScreenAnalyticsTracker {
    // Track a screen view
    fun trackScreen(screen: AnalyticsScreen)

    // Track an analytics event
    fun trackEvent(event: AnalyticsEvent)

    // Track attributes about the current user
    fun setUserProperties(properties: Array<AnalyticsUserProperty>)

    // Reset the current user tracked
    fun reset()
}
