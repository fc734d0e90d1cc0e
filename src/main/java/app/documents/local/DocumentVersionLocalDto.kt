/*
 * Holds a stored document version row and converts it to the domain DocumentVersion. The caller
 * supplies the uploader, and may also supply tags and sorting properties that replace the stored
 * ones.
 */
package app.documents.local

import app.attachments.FileExtension
import app.attachments.MimeType
import app.documents.model.DocumentVersion
import identifiers.Identifier
import app.model.user.User
import time.DateTime
import java.util.UUID

data class DocumentVersionLocalDto(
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
    val uploadedFileName: String,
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
    @JvmField
    val filterTags: List<String>,
    @JvmField
    val sortingProperties: Map<String, String>
) {
    /**
     * Passing null for filterTags or sortingProperties keeps the values stored in this row. A
     * non-null value, even an empty one, replaces them.
     */
    fun toDomain(uploadedByUser: User?, filterTags: List<String>?, sortingProperties: Map<String, String>?): DocumentVersion {
        // A null stored MIME type stays null, and no MimeType is created for it.
        val mimeType = mimeType?.let { MimeType(it) }
        return DocumentVersion(
            documentId = Identifier(documentGuid),
            versionId = Identifier(versionGuid),
            documentTitle = documentTitle,
            fileCore = fileCore,
            fileExtension = FileExtension(rawValue = fileExtension.removePrefix(".")),
            fileName = fileName,
            uploadedFileName = uploadedFileName,
            fileSize = fileSize,
            mimeType = mimeType,
            uploadedAtTime = uploadedAtTime,
            uploadedByUser = uploadedByUser
                ?: User(
                    identifier = Identifier(uploadedByUserGuid),
                    displayName = "Unknown",
                    firstName = "Unknown",
                    lastName = null,
                    initials = "U",
                    emailAddress = "",
                    avatarPath = null,
                    isBot = false,
                    isCurrentUser = false,
                    isInTeam = false,
                    isDeactivated = false
                ),
            isLocked = isLocked,
            filterTags = filterTags ?: this.filterTags,
            sortingProperties = sortingProperties ?: this.sortingProperties
        )
    }
}
