/*
 * Adapts WidgetSigningData for widget annotations and supplies a callback that writes a signing
 * field's completion flag into its JSON data.
 */
package app.formfields

import androidx.activity.WidgetSigningData
import annotations.Annotation
import com.pspdfkit.forms.FormElement
import com.pspdfkit.forms.SignatureFormElement
import com.pspdfkit.forms.TextFormElement
import org.json.JSONObject

/** Whether a signing field's widget can still be selected to fill it in (it is not locked). */
object OverlappingAnnotationFinder {
    /**
     * Only delegates, so the rule for what counts as selectable lives entirely in
     * WidgetSigningData.isEditable.
     */
    fun isSelectable(annotation: Annotation): Boolean = WidgetSigningData.isEditable(annotation)
}

/** The signing data of a field's widget, or null for a field outside the signing. */
fun getFormElementJson(annotation: Annotation): FormElementJson? = WidgetSigningData.read(annotation)

/**
 * Marks a signing field completed in its signing data once it holds a value: text typed in, or a
 * signature put on it.
 */
class WidgetAnnotationCallback(private val formElement: FormElement) : (JSONObject) -> Unit {
    // Receives the field's signing JSON and changes it in place, with no return value.
    override fun invoke(data: JSONObject) {
        // A text field counts as completed only with non-blank text, so null, empty or
        // whitespace-only text gives false. Any other element type, such as a checkbox, always
        // gives false.
        val completed = when (formElement) {
            is TextFormElement -> !formElement.getText().isNullOrBlank()
            // A signature field is updated when a signature is put on it.
            is SignatureFormElement -> true
            else -> false
        }
        // put overwrites any earlier completed value, so calling again after the text is cleared
        // sets the flag back to false.
        data.put("completed", completed)
    }
}
