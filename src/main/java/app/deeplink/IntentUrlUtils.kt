package app.deeplink

import android.content.Intent
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Parses deep link URLs with support for synthetic hosts and custom schemes.
 * Non-http schemes are rewritten to https, falling back to the app host when no authority is given.
 */
fun Intent.parseIntentUrl(): HttpUrl {
    // Throws IllegalArgumentException when the intent carries no data URI, so callers must only
    // pass intents that have one.
    var uri = requireNotNull(data) { "No data URI provided" }
    if (uri.scheme != "http" && uri.scheme != "https") {
        // An empty or missing authority falls back to the app host, so a custom-scheme link like
        // "myapp:/path" still yields a valid https URL.
        val authority = uri.authority?.takeIf { it.isNotEmpty() } ?: "https://app.example/".toHttpUrl().host
        uri = uri.buildUpon()
            .scheme("https")
            .authority(authority)
            .build()
    }
    // Rebuilt as https here because toHttpUrl only accepts http and https schemes and would throw
    // on any other.
    return uri.toString().toHttpUrl()
}
