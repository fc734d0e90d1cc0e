/*
 * Recognizes connection-creation deep links and turns them into a prefilled creation screen.
 * matches accepts a URL whose create parameter equals connection, or whose location parameter is
 * one of the two legacy connection values. handle chooses organization or person, and the create
 * parameter takes precedence over location. It then builds the matching activity intent, tagged
 * with the deep-link view section and no referrer, and passes it to the navigation sink.
 */
package app.connection.navigation

import android.app.Activity
import d7.PersonConnectionInputs
import app.deeplink.DeepLinkHandler
import app.nav.ViewSection
import navigation.NavigationSink
import com.brivotor.app.connectioncreation.ui.organization.OrganizationConnectionCreationActivity
import com.brivotor.app.connectioncreation.ui.person.PersonConnectionCreationActivity
import okhttp3.HttpUrl

class ConnectionDeepLinkHandler : DeepLinkHandler {
    override fun matches(url: HttpUrl): Boolean {
        // A URL without a location parameter yields null here, which is not in the list, so only
        // the create check can match it.
        return url.queryParameter(CREATE_PARAM_KEY) == CREATE_PARAM_VALUE ||
            url.queryParameter(LOCATION_PARAM_KEY) in CONNECTION_LOCATION_VALUES
    }

    override suspend fun handle(navigation: NavigationSink, activity: Activity, url: HttpUrl) {
        val entityType = url.queryParameter(TYPE_PARAM_KEY)
        // Anything that is not explicitly an organization opens the person flow
        val type = when {
            // Example: ?create=connection&type=org&location=connection-person yields Organization,
            // because this branch is tested first and the location value is never read.
            url.queryParameter(CREATE_PARAM_KEY) == CREATE_PARAM_VALUE -> {
                when (entityType) {
                    WEBAPP_ORG_TYPE -> Type.Organization
                    WEBAPP_PERSON_TYPE -> Type.Person
                    else -> Type.Person
                }
            }
            url.queryParameter(LOCATION_PARAM_KEY) != null -> {
                when (url.queryParameter(LOCATION_PARAM_KEY)) {
                    LEGACY_WEBAPP_ORG_TYPE -> Type.Organization
                    LEGACY_WEBAPP_PERSON_TYPE -> Type.Person
                    else -> Type.Person
                }
            }
            else -> Type.Person
        }

        val intent = when (type) {
            Type.Organization -> {
                // The name comes from the name parameter and the notes from a parameter read by
                // its literal key. Either is null when absent.
                OrganizationConnectionCreationActivity.intent(
                    activity,
                    ViewSection.DEEP_LINK,
                    null,
                    url.queryParameter(NAME_PARAM_KEY),
                    url.queryParameter("notes")
                )
            }

            Type.Person -> {
                // Each of the three parameters may be missing, and then that field is passed as
                // null.
                val inputs = PersonConnectionInputs(
                    firstName = url.queryParameter(FIRST_NAME_PARAM_KEY),
                    lastName = url.queryParameter(LAST_NAME_PARAM_KEY),
                    email = url.queryParameter(EMAIL_PARAM_KEY)
                )
                PersonConnectionCreationActivity.createIntent(activity, ViewSection.DEEP_LINK, null, inputs)
            }
        }

        navigation.navigate(intent)
    }

    private companion object {
        const val CREATE_PARAM_KEY = "create"
        const val CREATE_PARAM_VALUE = "connection"
        const val NAME_PARAM_KEY = "name"
        const val TYPE_PARAM_KEY = "type"

        const val LEGACY_WEBAPP_PERSON_TYPE = "connection-person"
        const val LEGACY_WEBAPP_ORG_TYPE = "connection-org"

        const val WEBAPP_ORG_TYPE = "org"
        const val WEBAPP_PERSON_TYPE = "individual"

        const val LOCATION_PARAM_KEY = "location"
        /**
         * Read only by matches. handle compares against the two legacy constants directly.
         */
        val CONNECTION_LOCATION_VALUES = listOf(LEGACY_WEBAPP_PERSON_TYPE, LEGACY_WEBAPP_ORG_TYPE)

        const val FIRST_NAME_PARAM_KEY = "firstname"
        const val LAST_NAME_PARAM_KEY = "lastname"
        const val EMAIL_PARAM_KEY = "email"

        enum class Type {
            Organization,
            Person
        }
    }
}
