/*
 * Declares read-only views of a document version that naming, file display and sorting code read
 * without depending on the model. They cover identifiers and title text, file type, size and
 * upload time, filter tags and sorting keys, and the underlying document as an untyped value.
 * Implementations supply every value, and none is computed here.
 */
package app.sort

import identifiers.Identifier

/**
 * What a document version exposes for naming and sorting its file.
 */
interface FileNameAware {
    val documentId: identifiers.Identifier<app.documents.model.Document, java.util.UUID>
    val versionId: identifiers.Identifier<app.documents.model.DocumentVersion, java.util.UUID>
    val documentIdString: String
    val documentTitle: String
    val fileName: String
    val fileCore: String
}

/**
 * The type, size and upload time of a document version's file.
 */
interface FileTypeAware {
    val fileExtension: app.attachments.FileExtension
    val fileSize: Long
    val uploadedAtTime: time.DateTime
}

/**
 * The server's filter tags and sorting keys of a document version, and the document it stands for.
 */
interface SortingAware {
    val filterTags: List<String>
    val sortingProperties: Map<String, String>
    /**
     * Typed Any, so callers cast it to the document type they expect.
     */
    val asDocument: Any
}

/** The id text of a document, by which its list is keyed. */
interface FileSortingProperties {
    val idString: String
}

/** The server's sorting keys of a document. */
interface StatusSortingProperties {
    fun getMetadata(): Map<String, String>
}

/** The document an item stands for. */
interface ContentSortingProperties {
    fun asDocument(): Any
}
