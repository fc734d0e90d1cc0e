package app.analytics2

// UserAnalyticsTracker tracks analytics events and properties of the current user
interface UserAnalyticsTracker {
    // Track an analytics event
    fun trackEvent(event: AnalyticsEvent)

    // The same, under the other names callers use
    fun report(event: AnalyticsEvent) = trackEvent(event)

    fun track(event: AnalyticsEvent) = trackEvent(event)

    // Track attributes about the current user
    fun setUserProperties(properties: Array<AnalyticsUserProperty>)

    // Reset the current user tracked
    fun reset()

    // Set the user id of the current user
    fun setUserId(userId: String)
}
