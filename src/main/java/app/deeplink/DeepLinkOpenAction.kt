/*
 * A callback, run with an activity, that opens one URL. It takes the first route and the first
 * handler from the coordinator that match. When a route matches, it opens that route with the
 * handler, which may be null. When nothing matches, it logs a warning and sends the URL to the
 * default browser only if fallbackToBrowser is set.
 */
package app.deeplink

import app.logging3.log
import androidx.activity.ComponentActivity
import app.navigation.state.NavigationLog
import com.brivotor.app.home.ui.HomeLinkHandler
import com.brivotor.app.navigation.link.DeepLinkCoordinator
import app.logging3.LogLevel
import okhttp3.HttpUrl

class DeepLinkOpenAction(
    private val coordinator: DeepLinkCoordinator,
    private val url: HttpUrl,
    private val fallbackToBrowser: Boolean
) : (ComponentActivity) -> Unit {
    override fun invoke(activity: ComponentActivity) {
        // List order settles overlaps: when several routes or handlers match a URL, the earliest
        // one serves it.
        val route = coordinator.routes.firstOrNull { it.matches(url) }
        val handler = coordinator.handlers.firstOrNull { it.matches(url) }
        when {
            route != null -> coordinator.openDeepLink(activity, url, route, handler)
            // A handler without a matching route opens on top of the home route
            handler != null -> coordinator.openDeepLink(activity, url, HomeLinkHandler(), handler)
            else -> {
                val logger = NavigationLog.log
                if (logger.isLoggable(LogLevel.WARN)) {
                    logger.log(LogLevel.WARN, null, "No supported deep link found for $url")
                }
                if (fallbackToBrowser) {
                    coordinator.store.openInDefaultBrowser(activity, url)
                }
            }
        }
    }
}
