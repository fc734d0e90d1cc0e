package catchup

import app.deeplink.ChildLinkUrl
import app.deeplink.DeepLinkRoute
import com.brivotor.app.home.ui.HomeActivity
import com.brivotor.app.navigation.link.LaunchStrategy
import com.brivotor.app.pelteren.ui.PelteRenDeepLinkHandler
import linkhandling.openChildLink
import okhttp3.HttpUrl

internal class CatchupLinkHandler : DeepLinkRoute {
    private val handlers: List<PelteRenDeepLinkHandler> = listOf(
        PelteRenDeepLinkHandler(),
    )

    /**
     * Home is opened first so the child screen sits on top of it.
     */
    override val destination: LaunchStrategy = LaunchStrategy.Callback { navigation, activity, url ->
        navigation.b(HomeActivity.IntentFactory.createIntent(activity))
        val childLinkUrl = ChildLinkUrl(
            pathSegment = es.r.Y("/catchup", url.encodedPath),
            urlSegments = url.encodedPathSegments.drop(1),
            httpUrl = url
        )
        openChildLink(
            navigation = navigation,
            handlers = handlers,
            activity = activity,
            childUrl = childLinkUrl
        )
    }

    override fun matches(url: HttpUrl): Boolean {
        // Matches "/catchup" anywhere in the path, not just at the start.
        return url.encodedPath.contains("/catchup")
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
