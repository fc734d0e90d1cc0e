package androidx.activity

import annotations.Annotation
import annotations.AnnotationFlag
import app.formfields.FormElementJson
import org.json.JSONObject

/**
 * Widget helpers of the signing screens under the name their callers import (an R8-merged class
 * of the app): the signing data of a widget, whether it may be changed, and changing that data.
 */
object p_2 {
    /** The widget's signing data, or null. */
    @JvmStatic
    fun q(annotation: Annotation): FormElementJson? = annotation.customData?.let(::FormElementJson)

    /** The widget is not locked, so its field may be filled in. */
    @JvmStatic
    fun s(annotation: Annotation): Boolean = !annotation.flags.contains(AnnotationFlag.LOCKED)

    /** Lets [update] change the widget's signing data and stores the result on the widget. */
    @JvmStatic
    fun J(annotation: Annotation, update: (JSONObject) -> Unit) {
        val data = JSONObject((annotation.customData ?: JSONObject()).toString())
        update(data)
        annotation.customData = data
    }
}
