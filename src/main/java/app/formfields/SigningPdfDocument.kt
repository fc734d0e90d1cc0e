/*
 * Pairs a PDF document with a list of its form elements.
 */
package app.formfields

import com.pspdfkit.document.PdfDocument
import com.pspdfkit.forms.FormElement

data class SigningPdfDocument(
    val document: PdfDocument,
    val formElements: List<FormElement>,
)
