/*
 * Events for the PDF viewer; the one variant carries a document to load.
 */
package com.brivotor.app.pelteren.ui.signing

import com.pspdfkit.document.PdfDocument

sealed class PdfViewerEvent {

    data class LoadPdfDocument(val pdfDocument: PdfDocument) : PdfViewerEvent()
}
