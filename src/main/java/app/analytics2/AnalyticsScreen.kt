/*
 * Pairs a screen name with parameters whose values may be null.
 */
package app.analytics2

data class AnalyticsScreen(
    val name: String,
    val parameters: Map<String, String?>
)
