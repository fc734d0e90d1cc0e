package com.brivotor.app.pelteren.ui.signing

import app.document.model.PageDocument

sealed class PdfViewerEvent {

    /**
     * Carries a loaded page document for the viewer to display.
     */
    data class LoadPdfDocument(val pdfDocument: PageDocument) : PdfViewerEvent()
}
