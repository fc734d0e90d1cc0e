package app.connections.factory

import androidx.lifecycle.ViewModel
import app.analytics2.UserAnalyticsTracker
import com.brivotor.app.navigation.link.DeepLinkCoordinator

/**
 * Holds the deep link coordinator, the selection dependencies and the analytics tracker for the
 * selection screen.
 */
class ConnectionSelectionViewModelFactory(
    private val deepLinkCoordinator: DeepLinkCoordinator,
    private val dependencies: ConnectionSelectionDependencies,
    private val analyticsReporter: UserAnalyticsTracker,
) : ViewModel()
