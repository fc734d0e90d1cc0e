package app.pelteren.attachments

import app.activity.Attachment
import app.activity.Prompt
import app.formfields.TopActivityHolder
import com.brivotor.app.pelteren.ui.signing.OpenPdfViewerAction
import identifiers.Identifier
import java.io.File
import java.util.UUID

/** Opens the PDF viewer on an attachment's file, from whichever activity is on top. */
fun TopActivityHolder.openPdfViewer(promptId: Identifier<Prompt, UUID>, attachmentId: Identifier<Attachment, UUID>, file: File) =
    topActivityProvider.withTopActivity(OpenPdfViewerAction(promptId, attachmentId, file))
