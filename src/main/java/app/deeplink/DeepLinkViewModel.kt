package app.deeplink

import androidx.lifecycle.ViewModel
import com.brivotor.app.navigation.link.DeepLinkCoordinator
import okhttp3.HttpUrl

/**
 * ViewModel for deep link navigation.
 */
class DeepLinkViewModel(
    private val deepLinkCoordinator: DeepLinkCoordinator,
    private val analytics: DeepLinkAnalytics,
) : ViewModel() {

    /**
     * Opens [url] on the activity on top: its route's screens, its handler's, or, when nothing in
     * the app matches and [useFallback] allows, the browser.
     */
    fun onOpenDeepLink(url: HttpUrl, useFallback: Boolean) {
        deepLinkCoordinator.topActivityProvider.withTopActivity(
            DeepLinkOpenAction(deepLinkCoordinator, url, useFallback),
        )
    }
}
