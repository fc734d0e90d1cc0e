package app.analytics.events

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsUserProperty
import app.analytics2.UserAnalyticsTracker
import app.auth2.UserIdentity
import app.lifecycle2.AppStateChangeProvider
import hooks.AnalyticsHook

class UserAnalyticsHook(
    private val analyticsReporter: UserAnalyticsTracker,
    private val userPropertiesReporter: UserPropertiesReporter,
    private val appStateChangeProvider: AppStateChangeProvider
) : AnalyticsHook {
    override val priority = 0
    override suspend fun onAppStateChanged(foreground: Boolean) {
        // no op
    }

    /**
     * Order matters: the tracker is reset first, then every user property is nulled. After that,
     * the extra properties that reportUser never sets are nulled too.
     */
    override suspend fun clearUser() {
        // Resets through the tracker held by the properties reporter.
        with(userPropertiesReporter) {
            // Inside both scopes, the receiver of the inner `with` supplies `reset` and
            // `setUserProperties`.
            with(analyticsReporter) {
                reset()
                reportUser(null)

                setUserProperties(
                    arrayOf(
                        AnalyticsUserProperty("botVersion", null),
                        AnalyticsUserProperty("contacts", null),
                        AnalyticsUserProperty("threadsOut", null),
                        AnalyticsUserProperty("threadsIn", null),
                    )
                )
            }
        }
    }

    /**
     * Properties are reported for every call, including a null identity.
     */
    override fun setUser(identity: UserIdentity?, foreground: Boolean) {
        userPropertiesReporter.reportUser(identity)

        // The event is not tracked right away. It is sent from an app-state listener that is added
        // only when setUser runs in the foreground.
        if (foreground) {
            appStateChangeProvider.addListener {
                analyticsReporter.trackEvent(AnalyticsEvent("accountCreatedAppReady", emptyMap()))
            }
        }
    }
}
