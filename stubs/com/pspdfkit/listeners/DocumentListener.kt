// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the document
// callbacks the app's code implements; each does nothing unless overridden.
package com.pspdfkit.listeners

import android.graphics.PointF
import android.view.MotionEvent
import annotations.Annotation
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument

interface DocumentListener {
    fun onDocumentLoaded(document: PdfDocument) {}
    fun onDocumentLoadFailed(exception: Throwable) {}
    fun onDocumentSave(document: PdfDocument, saveOptions: DocumentSaveOptions): Boolean = true
    fun onDocumentSaved(document: PdfDocument) {}
    fun onDocumentSaveFailed(document: PdfDocument, exception: Throwable) {}
    fun onDocumentSaveCancelled(document: PdfDocument) {}
    fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?,
    ): Boolean = false
    fun onDocumentClick(): Boolean = false
    fun onPageChanged(document: PdfDocument, pageIndex: Int) {}
    fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) {}
    fun onPageUpdated(document: PdfDocument, pageIndex: Int) {}
}
