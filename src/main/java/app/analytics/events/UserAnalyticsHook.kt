/*
 * Reacts to session events by updating analytics user properties. A sign-in sends the user's
 * details and, for a foreground sign-in, registers a listener that sends an app-ready event. A
 * logout calls reset and sends null values for the user properties.
 */
package app.analytics.events

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsUserProperty
import app.analytics2.UserAnalyticsTracker
import app.auth2.UserIdentity
import app.lifecycle2.AppStateChangeProvider
import app.session.SessionListener

class UserAnalyticsHook(
    private val analyticsReporter: UserAnalyticsTracker,
    private val userPropertiesReporter: UserPropertiesReporter,
    private val appStateChangeProvider: AppStateChangeProvider
) : SessionListener {
    override fun priority() = 0
    suspend fun onAppStateChanged(foreground: Boolean) {
        // no op
    }

    override suspend fun onLogout(sessionExpired: Boolean) {
        // Resets through the tracker held by the properties reporter.
        with(userPropertiesReporter) {
            with(analyticsReporter) {
                reset()
                reportUser(null)

                // None of these four property names is among those UserPropertiesReporter sends,
                // so they are set to null here separately.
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
     * Properties are reported for every sign-in.
     */
    override fun onLogin(identity: UserIdentity, foreground: Boolean) {
        userPropertiesReporter.reportUser(identity)

        if (foreground) {
            // Only a foreground sign-in registers this listener. It tracks
            // "accountCreatedAppReady" with an empty attribute map each time the provider invokes
            // it.
            appStateChangeProvider.addListener {
                analyticsReporter.trackEvent(AnalyticsEvent("accountCreatedAppReady", emptyMap()))
            }
        }
    }
}
