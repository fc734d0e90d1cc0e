package app.cache.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.cache.core.CacheRequest

/**
 * Create a key for the URI.
 *
 * Keys for resource URIs also include the night mode bits of the context's ui mode.
 */
internal class UriCacheKeyer : CacheKeyer {

    override fun key(data: Any, request: CacheRequest): String {
        val uri = data as Uri
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val uiMode = request.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$uri-$uiMode"
        } else {
            uri.toString()
        }
    }
}
