package com.brivotor.app.pelteren.ui.signing

import app.activity.Attachment
import app.activity.AttachmentVersion
import app.documents.model.DocumentVersion
import app.formfields.DocumentSigningToolbarViewData
import app.formfields.PdfDocumentListener
import com.brivotor.android.getbusy.R
import com.google.android.material.appbar.MaterialToolbar
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.ui.PdfFragment
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID

/** The attachment a version belongs to, by the name the viewer compares with its configuration. */
val AttachmentVersion.id: Identifier<Attachment, UUID>
    get() = attachmentId

/** The screen hands its configuration over: the viewer loads that file. */
fun PdfViewerViewModel.Inputs.configure(configuration: PdfViewerViewModel.Configuration) = loadDocument(configuration)

/** What the PDF viewer shows: the toolbar (the document's title; nothing to submit) and its events. */
class PdfViewerOutputs(private val viewModel: PdfViewerViewModel) {
    val canSignToolbarStream: Flow<DocumentSigningToolbarViewData>
        get() = viewModel.attachments.attachmentList.map { state ->
            DocumentSigningToolbarViewData(state.title, isSubmitActionVisible = false, isSubmitActionEnabled = false)
        }

    val events: Flow<PdfViewerEvent>
        get() = viewModel.events.flow
}

val PdfViewerViewModel.outputs: PdfViewerOutputs
    get() = PdfViewerOutputs(this)

/** Follows the view model while the screen is started (see [ObserveViewModelCoroutine]). */
suspend fun PdfViewerActivity.observeViewModel() = ObserveViewModelCoroutine(this)()

fun PdfViewerActivity.renderToolbar(toolbar: DocumentSigningToolbarViewData) {
    findViewById<MaterialToolbar>(R.id.activityPdfViewerToolbar).title = toolbar.title
}

/** A loaded document opens in a viewer fragment, unless one is already shown (after a rotation). */
fun PdfViewerActivity.handleEvent(event: PdfViewerEvent) {
    when (event) {
        is PdfViewerEvent.LoadPdfDocument -> {
            if (supportFragmentManager.findFragmentById(R.id.contentPdfViewerFragmentContainer) != null) return
            val fragment = PdfFragment.newInstance(event.pdfDocument.uri, PdfConfiguration.Builder().build())
            fragment.addDocumentListener(PdfDocumentListener(this))
            supportFragmentManager.beginTransaction()
                .add(R.id.contentPdfViewerFragmentContainer, fragment, null)
                .commit()
        }
    }
}

/** The document of an attachment version: the version itself, which carries the title. */
val AttachmentVersion.document: DocumentVersion
    get() = documentVersion

val DocumentVersion.title: String
    get() = documentTitle
