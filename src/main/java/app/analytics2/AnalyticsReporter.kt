package app.analytics2

/**
 * The analytics tracker under the name some screens give it.
 */
typealias AnalyticsReporter = UserAnalyticsTracker
