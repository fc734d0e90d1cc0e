// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: drawables that a
// viewer would draw over a page; the stand-in draws no pages.
package com.pspdfkit.ui.drawable

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import com.pspdfkit.document.PdfDocument

abstract class PdfDrawable : Drawable() {
    /** The page-to-view matrix last given by the viewer. */
    val pdfToPageTransformation = Matrix()

    open fun updatePDFToViewTransformation(matrix: Matrix) {
        pdfToPageTransformation.set(matrix)
    }
}

abstract class PdfDrawableProvider {
    abstract fun getDrawablesForPage(context: Context, document: PdfDocument, pageIndex: Int): List<PdfDrawable>

    /** Asks the viewer to fetch the drawables again (the stand-in viewer draws none, so it has none to refresh). */
    fun notifyDrawablesChanged() {}

    /**
     * This page variant is empty too; in the SDK it asks the viewer to redraw that page's
     * drawables.
     */
    fun notifyDrawablesChanged(pageIndex: Int) {}
}
