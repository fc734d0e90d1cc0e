/*
 * Pairs an event name with parameters whose values may be null.
 */
package app.analytics2

data class AnalyticsEvent(
    val name: String,
    val parameters: Map<String, String?>
)
