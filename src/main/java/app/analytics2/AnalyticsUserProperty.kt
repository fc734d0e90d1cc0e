/*
 * Names one user attribute whose value may be null.
 */
package app.analytics2

data class AnalyticsUserProperty(
    val name: String,
    val value: String?
)
