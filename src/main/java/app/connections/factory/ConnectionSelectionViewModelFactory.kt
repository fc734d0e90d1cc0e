/*
 * A ViewModel that holds the deep link coordinator, a dependency bundle and an analytics tracker,
 * and opens links through that coordinator.
 */
package app.connections.factory

import androidx.lifecycle.ViewModel
import app.analytics2.UserAnalyticsTracker
import app.deeplink.DeepLinkOpenAction
import com.brivotor.app.navigation.link.DeepLinkCoordinator
import okhttp3.HttpUrl

class ConnectionSelectionViewModelFactory(
    private val deepLinkCoordinator: DeepLinkCoordinator,
    val dependencies: ConnectionSelectionDependencies,
    val analyticsReporter: UserAnalyticsTracker,
) : ViewModel() {

    /**
     * Opens the link a tapped notification points at.
     */
    fun openDeepLink(url: HttpUrl) {
        // The URL is wrapped in an open action that the coordinator's top-activity provider runs
        // with the current top activity.
        deepLinkCoordinator.topActivityProvider.withTopActivity(
            DeepLinkOpenAction(deepLinkCoordinator, url, true),
        )
    }
}
