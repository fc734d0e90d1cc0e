package intents

import android.content.Intent
import app.util.getUuidExtra
import app.util.putUuidExtra
import identifiers.Identifier
import java.util.UUID

/**
 * An identifier kept in an intent's extras under [key] (as its UUID string, as putUuidExtra
 * writes it); null when the extra is missing. V names the identifier's value type, always UUID.
 */
@Suppress("UNUSED_TYPE_PARAMETER")
fun <T, V> Intent.getIdentifierExtra(key: String): Identifier<T, UUID>? = getUuidExtra<T>(key)

/** Puts [value] in the intent's extras under [key], for [getIdentifierExtra] to read back. */
fun Intent.putIdentifierExtra(key: String, value: Identifier<*, *>?) = putUuidExtra(key, value)
