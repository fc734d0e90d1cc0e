/*
 * Deep-link route for URLs whose first path segment is exactly "catchup", and it always reports
 * itself enabled. On launch it navigates to the home screen, then hands the remainder of the URL
 * to its list of child handlers.
 */
package catchup

import app.deeplink.ChildLinkUrl
import app.deeplink.DeepLinkRoute
import com.brivotor.app.home.ui.HomeActivity
import com.brivotor.app.navigation.link.LaunchStrategy
import com.brivotor.app.pelteren.ui.PelteRenDeepLinkHandler
import app.deeplink.openChildLink
import okhttp3.HttpUrl

internal class CatchupLinkHandler : DeepLinkRoute {
    private val handlers: List<PelteRenDeepLinkHandler> = listOf(
        PelteRenDeepLinkHandler(),
    )

    override fun getDestination(): LaunchStrategy = LaunchStrategy.LaunchTaskStack { navigation, activity, url ->
        navigation.navigate(HomeActivity.IntentFactory.createIntent(activity))
        // Strips the catchup prefix so child handlers see only what follows; for example,
        // /catchup/abc gives path /abc and segments [abc]. drop(1) depends on matches having
        // confirmed the first segment.
        val childLinkUrl = ChildLinkUrl(
            path = url.encodedPath.removePrefix("/catchup"),
            segments = url.encodedPathSegments.drop(1),
            fullUrl = url
        )
        navigation.openChildLink(
            handlers = handlers,
            activity = activity,
            url = childLinkUrl
        )
    }

    override fun matches(url: HttpUrl): Boolean {
        // Matches only when "catchup" is the first path segment.
        return url.encodedPathSegments.firstOrNull() == "catchup"
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
