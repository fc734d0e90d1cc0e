/*
 * Drives the PDF viewer activity: following its view model, setting the toolbar title and opening
 * a loaded document in a viewer fragment. Only the title of the toolbar view data is applied here.
 */
package com.brivotor.app.pelteren.ui.signing

import app.formfields.DocumentSigningToolbarViewData
import app.formfields.PdfDocumentListener
import com.brivotor.android.getbusy.R
import com.google.android.material.appbar.MaterialToolbar
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.ui.PdfFragment

/** Follows the view model while the screen is started (see [ObserveViewModelCoroutine]). */
suspend fun PdfViewerActivity.observeViewModel() = ObserveViewModelCoroutine(this)()

fun PdfViewerActivity.renderToolbar(toolbar: DocumentSigningToolbarViewData) {
    findViewById<MaterialToolbar>(R.id.activityPdfViewerToolbar).title = toolbar.title
}

/** A loaded document opens in a viewer fragment, unless one is already shown (after a rotation). */
fun PdfViewerActivity.handleEvent(event: PdfViewerEvent) {
    when (event) {
        is PdfViewerEvent.LoadPdfDocument -> {
            // After a rotation the container already holds the restored fragment, so adding
            // another would stack a second viewer over it.
            if (supportFragmentManager.findFragmentById(R.id.contentPdfViewerFragmentContainer) != null) return
            // The document opens by its URI with a default configuration built fresh for each
            // load.
            val fragment = PdfFragment.newInstance(event.pdfDocument.uri, PdfConfiguration.Builder().build())
            // The listener is given the activity, so document callbacks of this fragment reach it.
            fragment.addDocumentListener(PdfDocumentListener(this))
            supportFragmentManager.beginTransaction()
                .add(R.id.contentPdfViewerFragmentContainer, fragment, null)
                .commit()
        }
    }
}

