/*
 * Supplies the drawables painted over each page for the current form elements: a border for every
 * matching element, plus a label unless its data marks it completed. Callers set formElements and
 * selectedElement, and the element equal to selectedElement gets the selected border.
 */
package app.formfields

import android.content.Context
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.forms.FormElement
import com.pspdfkit.ui.drawable.PdfDrawable
import com.pspdfkit.ui.drawable.PdfDrawableProvider
import app.system.KeySanitizer
import annotations.AnnotationFlag

class FormElementDrawableBuilder : PdfDrawableProvider() {
    var selectedElement: FormElement? = null
    var formElements: List<FormElement> = emptyList()

    override fun getDrawablesForPage(
        context: Context,
        document: PdfDocument,
        pageIndex: Int
    ): List<PdfDrawable> {
        // An element is kept when it lies on the requested page and is signable. It is dropped
        // only if its flags hold both HIDDEN and INVISIBLE. A completed value of false or null
        // still yields a label.
        return formElements.filter { element ->
            element.annotation.pageIndex == pageIndex && KeySanitizer.isSignable(element) && (!element.annotation.flags.contains(
                AnnotationFlag.HIDDEN
            ) || !element.annotation.flags.contains(AnnotationFlag.INVISIBLE))
        }.flatMap { element ->
            listOfNotNull(
                FormElementBorderDrawable(
                    context,
                    element,
                    element == selectedElement
                ),
                // Labels are drawn unless the element is marked as completed
                if (getFormElementJson(element.annotation)?.completed != true) FormElementLabelDrawable(
                    context,
                    element
                ) else null
            )
        }.toList()
    }
}
