package intents

import android.content.Intent
import app.util.getUuidExtra
import identifiers.Identifier
import java.util.UUID

/** The identifier the intent carries under [key] (put with putUuidExtra), or null. */
fun <T> Intent.getTypedIdExtra(key: String): Identifier<T, UUID>? = getUuidExtra(key)
