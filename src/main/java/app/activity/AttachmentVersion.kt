/*
 * Wraps one DocumentVersion together with the attachment's own id, a fileCore string and two
 * signature flags. It implements Document2 mostly by reading from the wrapped DocumentVersion.
 * Attachment forwards its Document2 properties to one of these, so these mappings also decide what
 * an Attachment reports.
 */
package app.activity

import app.attachments.FileExtension
import app.connectiondetail.documents2.DocumentFileKind
import app.documents.model.Document
import app.documents.model.Document2
import app.documents.model.DocumentVersion
import time.DateTime
import identifiers.Identifier
import java.util.UUID

/**
 * A single version of an Attachment Document
 */
data class AttachmentVersion(val attachmentId: Identifier<Attachment, UUID>,
                             val fileCore: String,
                             val documentVersion: DocumentVersion,
                             val isSignatureConfigured: Boolean,
                             val isSigned: Boolean) : Document2 {
    /**
     * The parent is the document this version belongs to, not attachmentId.
     */
    override val parentId: Identifier<Document, UUID>
        get() = documentVersion.documentId

    override val fileName: String
        get() = documentVersion.fileName

    override val fileType: FileExtension
        get() = documentVersion.fileExtension

    override val status: DocumentFileKind
        get() = documentVersion.status

    /**
     * The owner id is the wrapped version's own versionId, not the document id used for parentId.
     */
    override val ownerId: Identifier<DocumentVersion, UUID>
        get() = documentVersion.versionId

    override val updatedAt: DateTime
        get() = documentVersion.uploadedAtTime

    override val displayName: String
        get() = documentVersion.documentTitle

    override val contentType: String
        get() = documentVersion.contentType

    override val fileSize: Long
        get() = documentVersion.fileSize

    override val checksum: String
        get() = documentVersion.checksum

    /**
     * storagePath is the only Document2 property taken from this class's own fields rather than
     * from documentVersion.
     */
    override val storagePath: String
        get() = fileCore

}
