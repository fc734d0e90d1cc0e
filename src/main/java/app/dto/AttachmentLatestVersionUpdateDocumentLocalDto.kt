/*
 * Immutable holder for one document version's file details, uploader, upload time and lock flag.
 */
package app.dto

import time.DateTime
import java.util.UUID

/**
 * Unlike the previous-version counterpart, it also carries fileCore and fileName.
 */
data class AttachmentLatestVersionUpdateDocumentLocalDto(
    @JvmField
    val documentGuid: UUID,
    @JvmField
    val versionGuid: UUID,
    @JvmField
    val documentTitle: String,
    @JvmField
    val fileCore: String,
    @JvmField
    val fileExtension: String,
    @JvmField
    val fileName: String,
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
