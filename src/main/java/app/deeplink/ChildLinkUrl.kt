package app.deeplink

import okhttp3.HttpUrl

/**
 * Child-aware URL wrapper for path-based deep links in child contexts.
 */
data class ChildLinkUrl(
    val path: String,
    val segments: List<String>,
    val fullUrl: HttpUrl,
)
