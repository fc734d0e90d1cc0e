/*
 * Turns user text into a web address only when the whole trimmed text is one.
 */
package links

import androidx.core.util.PatternsCompat
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The web address that [text] is, or null when it is anything else (text with words around a link
 * is not a link). A bare host such as "example.com/page" is read as an https address.
 */
fun parseWebUrl(text: String): HttpUrl? {
    val candidate = text.trim()
    if (candidate.isEmpty() || !PatternsCompat.WEB_URL.matcher(candidate).matches()) {
        return null
    }
    return candidate.toHttpUrlOrNull() ?: "https://$candidate".toHttpUrlOrNull()
}
