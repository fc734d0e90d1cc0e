package app.documents.model

import app.upload.TransferState

/**
 * One emitted state of an upload; filename and fileSize stay the same for every state of one
 * upload.
 */
data class DocumentUploadResult(
    /**
     * Filename which was used to upload the document
     * with as [DocumentUploadRequest.filename].
     */
    val filename: String,

    /**
     * Size of the uploaded file in bytes.
     */
    val fileSize: Long,

    val status: TransferState<Document>
)
