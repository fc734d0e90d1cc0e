/*
 * Lists every input the signing screen accepts: three actions without data, loading a PDF
 * document, and highlighting one form element.
 */
package com.brivotor.app.pelteren.ui.signing

import com.pspdfkit.document.PdfDocument
import com.pspdfkit.forms.FormElement

sealed class ReadSignInput {
    object Cancel : ReadSignInput()
    object Submit : ReadSignInput()
    object Dismiss : ReadSignInput()
    data class LoadPdfDocument(val pdfDocument: PdfDocument) : ReadSignInput()
    data class HighlightFormElement(val element: FormElement) : ReadSignInput()
}
