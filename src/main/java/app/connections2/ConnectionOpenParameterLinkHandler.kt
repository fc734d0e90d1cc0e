/*
 * Handles deep links whose open query parameter equals connection. It sanitizes the email
 * parameter, asks the repository for a matching connection id, and navigates either to that
 * connection's detail screen or to the person connection creation screen prefilled from the link.
 */
package app.connections2

import android.app.Activity
import android.content.Intent
import app.connections.model.ConnectionsRepository
import d7.PersonConnectionInputs
import app.deeplink.DeepLinkHandler
import app.nav.ViewSection
import navigation.NavigationSink
import app.system.KeySanitizer
import com.brivotor.app.connectioncreation.ui.person.PersonConnectionCreationActivity
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity
import okhttp3.HttpUrl

class ConnectionOpenParameterLinkHandler(
    private val connectionLookup: ConnectionsRepository,
) : DeepLinkHandler {

    override fun matches(url: HttpUrl): Boolean {
        return url.queryParameter("open") == "connection"
    }

    override suspend fun handle(
        navigationSink: NavigationSink,
        activity: Activity,
        url: HttpUrl,
    ) {
        // The email is trimmed before it is sanitized. A missing email parameter leaves emailParam
        // null, so the repository lookup is skipped.
        val emailParam = url.queryParameter("email")?.trim()?.let { KeySanitizer.sanitize(it) }
        val connectionId = emailParam?.let { connectionLookup.findConnectionId(it) }

        val intent = when {
            // A missing email and an email with no stored connection both fall back to creation.
            // For example, ?open=connection&email=x with no match opens the creation form with x
            // prefilled.
            emailParam == null -> createPersonConnectionIntent(activity, url)
            connectionId == null -> createPersonConnectionIntent(activity, url)
            else -> ConnectionDetailActivity.Launcher.createIntent(activity, connectionId, true)
        }

        navigationSink.navigate(intent)
    }

    /**
     * The email is parsed again from the URL exactly as in handle, so the prefilled email matches
     * the one used for the lookup. First and last names are only trimmed.
     */
    private fun createPersonConnectionIntent(activity: Activity, url: HttpUrl): Intent {
        return PersonConnectionCreationActivity.createIntent(
            activity,
            ViewSection.DEEP_LINK,
            null,
            PersonConnectionInputs(
                email = url.queryParameter("email")?.trim()?.let { KeySanitizer.sanitize(it) },
                firstName = url.queryParameter("firstname")?.trim(),
                lastName = url.queryParameter("lastname")?.trim(),
            ),
        )
    }
}
