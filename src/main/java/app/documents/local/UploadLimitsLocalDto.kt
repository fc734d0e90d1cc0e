/*
 * Stores upload limits under an id and maps them to domain UploadLimits. Each allowed extension is
 * wrapped as stored, with no leading-dot stripping, unlike version extensions.
 */
package app.documents.local

import app.attachments.FileExtension
import app.documents.model.UploadLimits

data class UploadLimitsLocalDto(
    @JvmField
    val limitsId: String,
    @JvmField
    val maximumFileSize: Long,
    @JvmField
    val allowedExtensions: List<String>,
    @JvmField
    val maximumAttachments: Int
) {
    fun toDomain() = UploadLimits(
        maximumFileSize = maximumFileSize,
        allowedExtensions = allowedExtensions.map { FileExtension(rawValue = it) },
        maximumAttachments = maximumAttachments
    )
}
