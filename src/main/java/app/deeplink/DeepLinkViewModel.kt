package app.deeplink

import androidx.lifecycle.ViewModel
import com.brivotor.app.navigation.link.DeepLinkCoordinator

/**
 * ViewModel for deep link navigation.
 */
class DeepLinkViewModel(
    private val deepLinkCoordinator: DeepLinkCoordinator,
    private val analytics: DeepLinkAnalytics,
) : ViewModel()
