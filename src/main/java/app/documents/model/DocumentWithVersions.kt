package app.documents.model

import app.sort.SortableDocument
import app.sort.SortableDocumentFields
import app.sort.SortableDocumentMeta
import app.attachments.FileExtension
import app.connectiondetail.documents2.DocumentFileKind
import app.tags.flow.Tag
import app.tags2.TaggedEntity
import identifiers.Identifier
import time.DateTime
import java.util.UUID

/**
 * Wraps a document so lists can sort, tag and show it; almost every field reads from the
 * document's most recent version, not from the versions list.
 */
data class DocumentWithVersions(val document: Document, val versions: List<DocumentVersion>) : Comparable<DocumentWithVersions>,
    SortableDocument,
    SortableDocumentFields,
    TaggedEntity,
    SortableDocumentMeta, CreateConnectionAction {

    override val tags: List<String> get() = document.keywords

    override val tagEntries: List<Tag> get() = document.tags

    override val parentId: Identifier<Document, UUID> get() = document.mostRecent.id

    /**
     * Orders by lowercase title, then file name, extension, update time, id string and version id;
     * each later key breaks ties left by the earlier ones.
     */
    override fun compareTo(other: DocumentWithVersions): Int {

        return compareBy<DocumentWithVersions>(
            TitleLowercaseSelector,
            FileNameLowercaseSelector,
            ExtensionLowercaseSelector,
            UpdatedAtSelector,
            IdStringSelector,
            VersionIdSelector
        ).compare(this, other)
    }

    override val self: Any get() = this

    /**
     * Unlike the getters around it, this is read once at construction, so later changes to the
     * document's metadata are not reflected.
     */
    override val metadata: Map<String, String> = document.metadata

    override val fileName: String get() = document.mostRecent.fileName

    override val fileType: FileExtension get() = document.mostRecent.fileExtension

    override val fileKind: DocumentFileKind get() = document.fileKind()

    /**
     * Taken from mimeTypeId of the most recent version, not from its id.
     */
    override val id: Identifier<DocumentVersion, UUID> get() = document.mostRecent.mimeTypeId

    override val updatedAt: DateTime get() = document.mostRecent.uploadedAtTime

    override val displayName: String get() = document.mostRecent.documentTitle

    override val contentType: String? get() = document.contentType

    override val ownerName: String? get() = document.ownerName

    override val size: Long get() = document.mostRecent.fileSize

    override val path: String get() = document.mostRecent.fileCore

    override val checksum: String? get() = document.checksum
}
