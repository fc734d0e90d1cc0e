/*
 * Supplies the PDF viewer view model with the output names the shared signing toolbar code reads,
 * and maps attachment and document version fields onto the names the viewer uses.
 */
package com.brivotor.app.pelteren.ui.signing

import app.activity.Attachment
import app.activity.AttachmentVersion
import app.documents.model.DocumentVersion
import app.formfields.DocumentSigningToolbarViewData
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
    // Every attachment-list state becomes a toolbar carrying its title with the submit action
    // hidden and disabled, since viewing never submits. A new mapped flow is built on each read.
    val canSignToolbarStream: Flow<DocumentSigningToolbarViewData>
        get() = viewModel.attachments.attachmentList.map { state ->
            DocumentSigningToolbarViewData(state.title, isSubmitActionVisible = false, isSubmitActionEnabled = false)
        }

    val events: Flow<PdfViewerEvent>
        get() = viewModel.events.flow
}

/**
 * Each read wraps the view model in a new Outputs, which holds nothing but the view model.
 */
val PdfViewerViewModel.outputs: PdfViewerOutputs
    get() = PdfViewerOutputs(this)

/** The document of an attachment version: the version itself, which carries the title. */
val AttachmentVersion.document: DocumentVersion
    get() = documentVersion

/**
 * The title is the version's own documentTitle, unchanged.
 */
val DocumentVersion.title: String
    get() = documentTitle
