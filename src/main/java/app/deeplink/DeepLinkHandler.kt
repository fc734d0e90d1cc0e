package app.deeplink

import android.app.Activity
import navigation.NavigationSink
import okhttp3.HttpUrl

/**
 * Dynamic deep link handler that can process multiple URL patterns.
 */
interface DeepLinkHandler {

    /**
     * Check if this handler can process the given URL.
     */
    fun matches(url: HttpUrl): Boolean

    /**
     * Opens a deep link
     *
     * @param navigationSink Dispatcher for emitting navigation destinations
     * @param url The URL to process, including query parameters
     * @param activity The activity context
     */
    suspend fun handle(
        navigationSink: NavigationSink,
        activity: Activity,
        url: HttpUrl,
    )
}
