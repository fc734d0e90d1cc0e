package extensions.android

import android.content.Intent

/**
 * Stores the ordinal, or -1 for null; readers must treat -1 as absent, and reordering enum
 * constants changes stored values.
 */
fun Intent.putEnumExtra(key: String, value: Enum<*>?) = putExtra(key, value?.ordinal ?: -1)
