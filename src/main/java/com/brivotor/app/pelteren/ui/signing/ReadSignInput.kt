package com.brivotor.app.pelteren.ui.signing

import mn.k_2
import app.document.model.l_2

/**
 * Inputs the read-and-sign screen accepts; the three objects carry no data, the two data classes
 * carry a document or element.
 */
internal sealed class ReadSignInput {
    object Cancel : ReadSignInput()
    object Submit : ReadSignInput()
    object Dismiss : ReadSignInput()
    data class LoadPdfDocument(val pdfDocument: l_2) : ReadSignInput()
    data class HighlightFormElement(val element: k_2) : ReadSignInput()
}
