/*
 * Wraps a document and a list of its versions so it can be sorted, tagged and listed as a
 * Document2. Every property reads through to the wrapped document. Tags, status, content type, id
 * and checksum come from the document itself. File name, extension, size, storage path, title,
 * upload time and the ids come from its most recent version.
 */
package app.documents.model

import app.sort.ContentSortingProperties
import app.sort.FileSortingProperties
import app.sort.StatusSortingProperties
import app.attachments.FileExtension
import app.connectiondetail.documents2.DocumentFileKind
import app.tags.flow.Tag
import app.tags2.TaggedEntity
import identifiers.Identifier
import time.DateTime
import java.util.UUID

/**
 * Equality and hashCode use only document and versions. The metadata field declared in the body is
 * not part of either.
 */
data class DocumentWithVersions(val document: Document, val versions: List<DocumentVersion>) : Comparable<DocumentWithVersions>,
    Document2,
    FileSortingProperties,
    TaggedEntity,
    StatusSortingProperties, ContentSortingProperties {

    override val tags: List<String> get() = document.tags

    override val tagEntries: List<Tag> get() = document.tagEntries

    override val parentId: Identifier<Document, UUID> get() = document.mostRecent.documentId

    override fun compareTo(other: DocumentWithVersions): Int {

        // A new comparator is built on each call. When two entries tie under one selector, the
        // next selector in the listed order decides, ending with the version id.
        return compareBy<DocumentWithVersions>(
            TitleLowercaseSelector,
            FileNameLowercaseSelector,
            ExtensionLowercaseSelector,
            UpdatedAtSelector,
            IdStringSelector,
            VersionIdSelector
        ).compare(this, other)
    }

    override fun asDocument(): Any = this

    /**
     * Read once at construction, so getMetadata keeps returning this same map and does not ask the
     * document again.
     */
    private val metadata: Map<String, String> = document.getMetadata()

    override fun getMetadata() = metadata

    override val fileName: String get() = document.mostRecent.fileName

    override val fileType: FileExtension get() = document.mostRecent.fileExtension

    override val status: DocumentFileKind get() = document.status

    /**
     * Taken from the most recent version's id.
     */
    override val ownerId: Identifier<DocumentVersion, UUID> get() = document.mostRecent.versionId

    override val updatedAt: DateTime get() = document.mostRecent.uploadedAtTime

    override val displayName: String get() = document.mostRecent.documentTitle

    override val contentType: String get() = document.contentType

    override val idString: String get() = document.idString

    override val fileSize: Long get() = document.mostRecent.fileSize

    override val storagePath: String get() = document.mostRecent.fileCore

    override val checksum: String get() = document.checksum
}
