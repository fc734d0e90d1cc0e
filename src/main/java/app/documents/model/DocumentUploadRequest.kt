package app.documents.model

import app.attachments.MimeType
import java.io.File

/**
 * Input shared by both upload paths; the same file is validated, uploaded and then deleted.
 */
data class DocumentUploadRequest(
    /**
     * File name to upload the document as
     */
    val filename: String,

    /**
     * Local file; it is deleted once the upload flow completes
     */
    val file: File,

    val mimeType: MimeType
) {
    /** The same upload under another file name (a photo or video named by the user). */
    fun withFilename(filename: String) = copy(filename = filename)

    companion object {
        fun withFilename(request: DocumentUploadRequest, filename: String) = request.withFilename(filename)
    }
}
