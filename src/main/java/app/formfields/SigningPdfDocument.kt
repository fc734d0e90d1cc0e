package app.formfields

import app.document.model.PageDocument
import forms.FormElement

/**
 * A loaded document paired with the form elements found in it.
 */
internal data class SigningPdfDocument(
    val document: PageDocument,
    val formElements: List<FormElement>,
)
