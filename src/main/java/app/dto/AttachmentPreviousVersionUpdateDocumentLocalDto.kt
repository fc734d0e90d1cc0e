/*
 * Immutable holder for a document version's title, extension, size, optional MIME type, uploader,
 * upload time and lock flag.
 */
package app.dto

import time.DateTime
import java.util.UUID

/**
 * Omits fileCore and fileName, which the latest-version counterpart carries.
 */
data class AttachmentPreviousVersionUpdateDocumentLocalDto(
    @JvmField
    val documentGuid: UUID,
    @JvmField
    val versionGuid: UUID,
    @JvmField
    val documentTitle: String,
    @JvmField
    val fileExtension: String,
    @JvmField
    val fileSize: Long,
    @JvmField
    val mimeType: String?,
    @JvmField
    val uploadedAtTime: DateTime,
    @JvmField
    val uploadedByUserGuid: UUID,
    @JvmField
    val isLocked: Boolean,
)
