package extensions.android

import android.content.Intent

/**
 * Stores the ordinal, or -1 for null; readers must treat -1 as absent, and reordering enum
 * constants changes stored values.
 */
fun Intent.putEnumExtra(key: String, value: Enum<*>?) = putExtra(key, value?.ordinal ?: -1)

/**
 * The enum stored with [putEnumExtra] under [key], or null when absent (-1).
 */
inline fun <reified T : Enum<T>> Intent.enumExtra(key: String): T? =
    getIntExtra(key, -1).takeIf { it >= 0 }?.let { enumValues<T>()[it] }

/**
 * The parcelable stored under [key], or null.
 */
inline fun <reified T : android.os.Parcelable> Intent.parcelableExtra(key: String): T? =
    @Suppress("DEPRECATION") getParcelableExtra(key)
