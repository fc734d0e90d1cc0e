package app.dto

import time.DateTime
import java.util.UUID

/**
 * Values for updating the latest version of an attachment's document, including file core and
 * name.
 */
internal data class AttachmentLatestVersionUpdateDocumentLocalDto(
    val documentGuid: UUID,
    val versionGuid: UUID,
    val documentTitle: String,
    val fileCore: String,
    val fileExtension: String,
    val fileName: String,
    val fileSize: Long,
    val mimeType: String?,
    val uploadedAtTime: DateTime,
    val uploadedByUserGuid: UUID,
    val isLocked: Boolean,
)
