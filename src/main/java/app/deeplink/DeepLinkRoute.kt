package app.deeplink

import com.brivotor.app.navigation.link.LaunchStrategy
import okhttp3.HttpUrl

/**
 * A deep link route mapping a URL pattern to a destination.
 */
interface DeepLinkRoute {

    /**
     * Check if this route matches the given URL.
     */
    fun matches(url: HttpUrl): Boolean

    /**
     * Check if this route is enabled.
     */
    fun isEnabled(): Boolean

    /**
     * Get the destination strategy for this route.
     */
    fun getDestination(): LaunchStrategy
}
