/*
 * Sends one fixed set of nine user properties to the tracker in a single setUserProperties call.
 */
package app.analytics.events

import app.analytics2.AnalyticsUserProperty
import app.analytics2.UserAnalyticsTracker
import app.auth2.UserIdentity
import app.dto.toIdString

class UserPropertiesReporter(
    val analyticsReporter: UserAnalyticsTracker
) {

    /**
     * With a null user, all nine values are null. Otherwise ids go through toIdString, other
     * non-string fields go through toString, and any null field stays null.
     */
    fun reportUser(user: UserIdentity?) {
        val userProperties = arrayOf(
            AnalyticsUserProperty("id", user?.userId?.value?.toIdString()),
            AnalyticsUserProperty("email", user?.emailAddress),
            AnalyticsUserProperty("firstName", user?.firstName),
            AnalyticsUserProperty("lastName", user?.lastName),
            AnalyticsUserProperty("generation", user?.generation),
            AnalyticsUserProperty("createdAt", user?.accountCreated?.toString()),
            AnalyticsUserProperty("accountId", user?.accountId?.value?.toIdString()),
            AnalyticsUserProperty("accountOwner", user?.isOwner?.toString()),
            AnalyticsUserProperty("teamSize", user?.teamSize?.toString()),
        )
        analyticsReporter.setUserProperties(userProperties)
    }
}
