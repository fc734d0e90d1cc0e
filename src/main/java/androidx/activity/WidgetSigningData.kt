/*
 * Reads an annotation's custom JSON as form data, allows edits only without the locked flag, and
 * rewrites that JSON through a copy.
 */
package androidx.activity

import annotations.Annotation
import annotations.AnnotationFlag
import app.formfields.FormElementJson
import org.json.JSONObject

/**
 * Widget helpers of the signing screens: the signing data of a widget, whether it may be changed,
 * and changing that data.
 */
object WidgetSigningData {
    /** The widget's signing data, or null. */
    @JvmStatic
    fun read(annotation: Annotation): FormElementJson? = annotation.customData?.let(::FormElementJson)

    /** The widget is not locked, so its field may be filled in. */
    @JvmStatic
    fun isEditable(annotation: Annotation): Boolean = !annotation.flags.contains(AnnotationFlag.LOCKED)

    /** Lets [update] change the widget's signing data and stores the result on the widget. */
    @JvmStatic
    fun update(annotation: Annotation, update: (JSONObject) -> Unit) {
        // Parsing the printed text gives update a separate object. When there is no data, it
        // starts as an empty object.
        val data = JSONObject((annotation.customData ?: JSONObject()).toString())
        update(data)
        // Only this assignment puts the edit on the annotation.
        annotation.customData = data
    }
}
