package extensions

import extensions.android.getStringOrNull
import org.json.JSONObject

/** The text at [key] of [json]; null when it is missing or JSON null. */
fun getStringOrNull(key: String, json: JSONObject?): String? = json?.getStringOrNull(key)
