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
)
