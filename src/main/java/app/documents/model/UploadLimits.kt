/*
 * Bundles the file size cap, allowed extensions and attachment count limit.
 */
package app.documents.model

import app.attachments.FileExtension

data class UploadLimits(
    val maximumFileSize: Long,
    val allowedExtensions: List<FileExtension>,
    val maximumAttachments: Int
)
