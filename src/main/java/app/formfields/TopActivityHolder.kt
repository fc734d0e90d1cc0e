package app.formfields

import app.activity.TopActivityProvider
import app.activity.Attachment
import app.activity.Prompt
import com.brivotor.app.pelteren.ui.signing.OpenPdfViewerAction
import identifiers.Identifier
import java.io.File
import java.util.UUID

/**
 * Keeps the provider for the holder's lifetime.
 */
class TopActivityHolder(
    private val topActivityProvider: TopActivityProvider
) {
    /** Opens the PDF viewer on an attachment's file, from whichever activity is on top. */
    fun openPdfViewer(promptId: Identifier<Prompt, UUID>, attachmentId: Identifier<Attachment, UUID>, file: File) =
        topActivityProvider.withTopActivity(OpenPdfViewerAction(promptId, attachmentId, file))
}
