/*
 * Holds a campaign's name, medium and source as plain strings.
 */
package app.analytics2

data class AnalyticsCampaign(val name: String, val medium: String, val source: String)
