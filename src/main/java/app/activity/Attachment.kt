/*
 * Represents an attachment as its most recent version plus a list of versions. It satisfies
 * Document2 by forwarding every property to mostRecent, so what an Attachment reports depends
 * entirely on which AttachmentVersion is passed as mostRecent. None of the overridden getters read
 * the versions list.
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

data class Attachment(
    val mostRecent: AttachmentVersion,
    val versions: List<AttachmentVersion>
) : Document2 {
    override val parentId: Identifier<Document, UUID>
        get() = mostRecent.parentId

    override val fileName: String
        get() = mostRecent.fileName

    override val fileType: FileExtension
        get() = mostRecent.fileType

    override val status: DocumentFileKind
        get() = mostRecent.status

    override val ownerId: Identifier<DocumentVersion, UUID>
        get() = mostRecent.ownerId

    override val updatedAt: DateTime
        get() = mostRecent.updatedAt

    override val displayName: String
        get() = mostRecent.displayName

    override val contentType: String
        get() = mostRecent.contentType

    override val fileSize: Long
        get() = mostRecent.fileSize

    /**
     * The storage path comes from the version's fileCore, not from any field of its
     * DocumentVersion.
     */
    override val storagePath: String
        get() = mostRecent.fileCore

    override val checksum: String
        get() = mostRecent.checksum

}
