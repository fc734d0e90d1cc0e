/*
 * Presents a document through its most recent version. Nearly every file, status, sorting and
 * display property reads straight through to mostRecent, so they change only when a new Document
 * is built around another version. The tag list is the one value built at construction, by merging
 * the implicit and explicit lists. Equality and hashing cover every constructor property, while
 * ordering uses the title-first selector chain.
 */
package app.documents.model

import app.activity.Prompt
import app.attachments.FileExtension
import app.connectiondetail.documents2.DocumentFileKind
import app.connections.model.Connection
import identifiers.Identifier
import app.projects.Project
import app.sort.ContentSortingProperties
import app.sort.FileSortingProperties
import app.sort.StatusSortingProperties
import app.tags.flow.Tag
import app.tags2.TaggedEntity
import time.DateTime
import java.util.UUID

class Document(
    val id: Identifier<Document, UUID>,
    val mostRecent: DocumentVersion,
    val explicitTags: List<Tag>,
    val implicitTags: List<Tag>,
    val connectionIds: List<Identifier<Connection, UUID>>,
    val projectIds: List<Identifier<Project, UUID>>,
    val promptIds: List<Identifier<Prompt, UUID>>
) : Document2, FileSortingProperties, StatusSortingProperties, ContentSortingProperties, TaggedEntity,
    Comparable<Document> {
    override val fileName: String
        get() = mostRecent.fileName
    override val fileType: FileExtension
        get() = mostRecent.fileExtension
    override val status: DocumentFileKind
        get() = mostRecent.status
    /**
     * parentId and ownerId come from the version's own documentId and versionId, not from this
     * object's id, so they show whatever the version records.
     */
    override val parentId: Identifier<Document, UUID>
        get() = mostRecent.documentId
    override val ownerId: Identifier<DocumentVersion, UUID>
        get() = mostRecent.versionId
    override val updatedAt: DateTime
        get() = mostRecent.uploadedAtTime
    override val displayName: String
        get() = mostRecent.documentTitle
    override val contentType: String
        get() = mostRecent.contentType
    override val idString: String
        get() = com.airbnb.epoxy.i0_2.c(id)
    override val fileSize: Long
        get() = mostRecent.fileSize
    override val storagePath: String
        get() = mostRecent.fileCore
    override val checksum: String
        get() = mostRecent.checksum

    /**
     * These are the version's filter strings, separate from tagEntries, which holds Tag objects
     * taken from the constructor lists.
     */
    override val tags: List<String>
        get() = mostRecent.filterTags

    override val tagEntries: List<Tag>
        get() = tagList
    /**
     * Implicit tags come first, so when both lists hold a tag with the same id the implicit
     * instance is kept: implicit [A] and explicit [A', B] give [A, B]. Unlike the getters above,
     * it is computed once.
     */
    private val tagList = (implicitTags + explicitTags).distinctBy { it.id }
    override fun getMetadata(): Map<String, String> {
        return mostRecent.sortingProperties
    }

    /**
     * Lets code holding a Document2 get the concrete Document back without a cast.
     */
    override fun asDocument(): Document {
        return this
    }

    /**
     * Orders by lowercased title, file name, extension, update time, id string, then version id;
     * each later key only breaks ties of the earlier ones.
     */
    override fun compareTo(other: Document): Int
        = compareBy(TitleLowercaseSelector, FileNameLowercaseSelector, ExtensionLowercaseSelector, UpdatedAtSelector, IdStringSelector, VersionIdSelector)
            .compare(this, other)

    /**
     * All seven constructor properties are compared, list order included, so the same tags in
     * another order make two documents unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Document) return false

        if (id != other.id) return false
        if (mostRecent != other.mostRecent) return false
        if (explicitTags != other.explicitTags) return false
        if (implicitTags != other.implicitTags) return false
        if (connectionIds != other.connectionIds) return false
        if (projectIds != other.projectIds) return false
        if (promptIds != other.promptIds) return false

        return true
    }

    /**
     * Folds the same seven properties with the usual 31 multiplier, so documents that are equal
     * also hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + mostRecent.hashCode()
        result = 31 * result + explicitTags.hashCode()
        result = 31 * result + implicitTags.hashCode()
        result = 31 * result + connectionIds.hashCode()
        result = 31 * result + projectIds.hashCode()
        result = 31 * result + promptIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "Document(id=$id, mostRecent=$mostRecent, explicitTags=$explicitTags, implicitTags=$implicitTags, connectionIds=$connectionIds, projectIds=$projectIds, promptIds=$promptIds)"
    }
}
