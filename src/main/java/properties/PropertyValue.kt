package properties

import annotations.Annotation
import extensions.getStringOrNull
import org.json.JSONObject

/** A widget's properties: the data the document attached to it. */
val Annotation.properties: JSONObject?
    get() = customData

/** The text property [key] of [properties], or null. */
fun propertyValue(key: String, properties: JSONObject?): String? = getStringOrNull(key, properties)
