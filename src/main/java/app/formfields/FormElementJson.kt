package app.formfields

import org.json.JSONException
import org.json.JSONObject

class FormElementJson(
    private val json: JSONObject
) {
    /**
     * Null when the key is missing or not a boolean, so callers can tell absent from false.
     */
    val completed: Boolean?
        get() = try {
            json.getBoolean("completed")
        } catch (e: JSONException) {
            null
        }

    /** The whole signing data of the field (the annotation's custom data). */
    val data: JSONObject
        get() = json
}
