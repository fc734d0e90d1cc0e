// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: a document's form
// elements, with only the members the app's code calls.
package com.pspdfkit.forms

import annotations.WidgetAnnotation
import com.pspdfkit.internal.jni.NativeFormTextFlags
import java.util.EnumSet

class FormProvider internal constructor(val formElements: List<FormElement>) {
    internal val updatedListeners = mutableListOf<(FormElement) -> Unit>()

    init {
        formElements.forEach { it.provider = this }
    }
}

abstract class FormElement internal constructor(val name: String, val annotation: WidgetAnnotation) {
    internal var provider: FormProvider? = null

    init {
        @Suppress("LeakingThis")
        annotation.formElement = this
    }

    internal fun notifyUpdated() {
        provider?.updatedListeners?.toList()?.forEach { it(this) }
    }
}

/** The field behind a text form element. */
class TextFormField internal constructor(val name: String) {
    /**
     * Always empty in this stub, whereas PSPDFKit reads the field's text flags from the PDF.
     */
    val textFlags: EnumSet<NativeFormTextFlags> = EnumSet.noneOf(NativeFormTextFlags::class.java)
}

class TextFormElement internal constructor(name: String, annotation: WidgetAnnotation, private var text: String?) :
    FormElement(name, annotation) {
    val formField = TextFormField(name)

    fun getText(): String? = text

    /** Sets the field's value and tells the form's listeners; true when the value changed. */
    fun setText(text: String): Boolean {
        if (text == this.text) return false
        this.text = text
        notifyUpdated()
        return true
    }
}

class SignatureFormElement internal constructor(name: String, annotation: WidgetAnnotation) :
    FormElement(name, annotation)
