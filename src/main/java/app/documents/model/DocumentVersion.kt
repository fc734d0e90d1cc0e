/*
 * Represents one uploaded version of a document and presents its constructor fields under the
 * property names that the file-name, file-type, sorting and Document2 interfaces require. Most
 * overrides are plain getters that return a field or join two fields. compareTo gives versions a
 * natural order for sorting.
 */
package app.documents.model

import app.attachments.FileExtension
import app.attachments.MimeType
import app.connectiondetail.documents2.DocumentFileKind
import app.connectiondetail.documents2.fromMimeType
import app.sort.FileNameAware
import app.sort.FileTypeAware
import app.sort.SortingAware
import time.DateTime
import identifiers.Identifier
import app.model.user.User
import java.util.UUID

/**
 * A single version of a document.
 */
data class DocumentVersion internal constructor(
    override val documentId: Identifier<Document, UUID>,
    override val versionId: Identifier<DocumentVersion, UUID>,
    override val documentTitle: String,
    override val fileCore: String,
    override val fileExtension: FileExtension,
    override val fileName: String,
    val uploadedFileName: String,
    override val fileSize: Long,
    val mimeType: MimeType?,
    override val uploadedAtTime: DateTime,
    val uploadedByUser: User,
    val isLocked: Boolean,
    override val filterTags: List<String>,
    override val sortingProperties: Map<String, String>,
) : FileNameAware,
    FileTypeAware,
    SortingAware,
    Document2,
    Comparable<DocumentVersion> {

    /**
     * Falls back to GENERIC when the version has no mime type or the conversion gives null, so
     * every version has a kind.
     */
    override val status: DocumentFileKind get() = mimeType
        ?.fromMimeType()
        ?: DocumentFileKind.GENERIC

    /**
     * Joins the title and the raw extension with a dot: for example, title "Report" and extension
     * "pdf" give "Report.pdf". No check is made for an extension already in the title, so
     * "Report.pdf" would become "Report.pdf.pdf".
     */
    override val contentType: String get() = "$documentTitle.${fileExtension.rawValue}"

    override val documentIdString: String get() = com.airbnb.epoxy.i0_2.c(documentId)

    /**
     * Uses the same name-dot-extension format as contentType, but it is built from the uploaded
     * file name, not the title.
     */
    override val checksum: String get() = "$uploadedFileName.${fileExtension.rawValue}"

    override val asDocument: Any get() = this

    override val parentId: Identifier<Document, UUID> get() = documentId

    override val fileType: FileExtension get() = fileExtension

    override val ownerId: Identifier<DocumentVersion, UUID> get() = versionId

    override val updatedAt: DateTime get() = uploadedAtTime

    override val displayName: String get() = documentTitle

    override val storagePath: String get() = fileCore

    /**
     * The keys are compared in order, and a later key is consulted only when all earlier keys are
     * equal. The first three keys are lowercased, so "alpha" sorts before "Beta" whatever their
     * upload times. The two identifier strings come last to break ties between versions that
     * otherwise match. A new comparator is built on each call.
     */
    override fun compareTo(other: DocumentVersion): Int = compareBy<DocumentVersion>(
        { it.documentTitle.lowercase() },
        { it.fileName.lowercase() },
        { it.fileExtension.rawValue.lowercase() },
        { it.uploadedAtTime },
        { it.documentIdString },
        { com.airbnb.epoxy.i0_2.c(it.versionId) },
    ).compare(this, other)
}
