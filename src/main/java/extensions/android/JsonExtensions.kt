/*
 * Reads a string from a JSONObject and gives null instead of throwing when getString raises
 * JSONException, as on a missing key.
 */
package extensions.android

import android.annotation.SuppressLint
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("NamingPattern")
@Suppress("TooGenericExceptionCaught")
fun JSONObject.getStringOrNull(key: String): String? {
    return try {
        getString(key)
    } catch (exception: JSONException) {
        null
    }
}
