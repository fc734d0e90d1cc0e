package app.urls

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Reads a web address as people type it: with its scheme, or without one (then https is meant).
 */
object UrlParser {
    fun parse(text: String): HttpUrl? =
        text.toHttpUrlOrNull() ?: if ("://" in text) null else "https://$text".toHttpUrlOrNull()
}
