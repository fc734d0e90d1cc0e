package app.formfields

import android.content.Context
import app.document.model.PageDocument
import app.drawables.BaseFormDrawable
import app.drawables.DrawableProvider
import app.forms.FormElement
import app.system.KeySanitizer
import annotations.AnnotationFlag

class FormElementDrawableBuilder : DrawableProvider() {
    var selectedElement: FormElement? = null
    var formElements: List<FormElement> = emptyList()

    override fun createDrawables(
        context: Context,
        document: PageDocument,
        pageIndex: Int
    ): List<BaseFormDrawable> {
        // Keeps signable elements on this page unless they carry both HIDDEN and INVISIBLE; either
        // flag alone still draws.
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
