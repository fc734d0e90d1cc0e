package sorting

import app.system.KeySanitizer

/**
 * The key a label sorts by: the same case-folded form the other tag lists compare.
 */
fun String.sortKey(): String = KeySanitizer.sanitize(this)
