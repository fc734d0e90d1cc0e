/*
 * Names are compared by their sanitized keys, so two names that sanitize alike compare as equal.
 */
package naming

import app.system.KeySanitizer

/** The order of names in lists: by the sanitized name (trimmed, case folded as the sanitizer does). */
object NameOrder {
    fun comparator(): Comparator<String> = compareBy { KeySanitizer.sanitize(it) }
}
