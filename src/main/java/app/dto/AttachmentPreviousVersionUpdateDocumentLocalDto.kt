package app.dto

import time.DateTime
import java.util.UUID

/**
 * Values for updating an earlier attachment version; unlike the latest, it carries no file core or
 * name.
 */
internal data class AttachmentPreviousVersionUpdateDocumentLocalDto(
    val documentGuid: UUID,
    val versionGuid: UUID,
    val documentTitle: String,
    val fileExtension: String,
    val fileSize: Long,
    val mimeType: String?,
    val uploadedAtTime: DateTime,
    val uploadedByUserGuid: UUID,
    val isLocked: Boolean,
)
