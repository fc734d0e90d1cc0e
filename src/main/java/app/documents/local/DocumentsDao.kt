/*
 * Syncs a document's local rows from incoming write DTOs: its connection, project and prompt
 * relation rows, its tags and tag links, its version rows, and the head row that points at one
 * version. The open replace methods hand off to companion bodies, which call the member primitives
 * on the given DAO. An override can therefore run the same steps inside its own transaction. Each
 * relation is rewritten by deleting the document's rows and then inserting the new set, so those
 * calls must stay in that order.
 */
package app.documents.local

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.connection.local.ConnectionDocumentLocalDto
import app.db.ProjectExplicitDocumentLocalDto
import app.model.tag.TagLocalDto
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Abstract so that Room generates the annotated members while the replace logic is written here in
 * plain Kotlin.
 */
abstract class DocumentsDao {

    /**
     * The Flow emits null while no row matches the guid, and emits again when the queried tables
     * change.
     */
    @Query("SELECT * FROM documents WHERE document_guid = :guid")
    abstract fun observeDocument(guid: UUID): Flow<DocumentWithVersionsReadLocalDto?>

    @Transaction
    @Query("SELECT * FROM documents WHERE document_guid = :guid")
    abstract suspend fun findDocumentWith(guid: UUID): DocumentReadLocalDto?

    open suspend fun replaceDocuments(documents: List<DocumentMostRecentVersionWriteLocalDto>) {
        replaceDocumentRelations(this, documents)
    }

    open suspend fun replaceAllDetailsWith(list: List<DocumentDetailsWriteLocalDto>) {
        replaceAllDetails(this, list)
    }

    companion object {
        /**
         * The bodies of [replaceDocuments] and [replaceAllDetailsWith], for implementations that
         * run them inside their own transaction.
         */
        @JvmStatic
        suspend fun replaceDocumentRelations(dao: DocumentsDao, documents: List<DocumentMostRecentVersionWriteLocalDto>) = with(dao) {
        // Each entry writes only the one version it carries; unlike
        // replaceDetailsWithinTransaction, older version rows are never removed here.
        documents.forEach { doc ->
            val guid = doc.documentVersion.documentGuid

            // Chain relations
            doc.connectionGuids?.let { guids ->
                val dtos = guids.map {
                    ConnectionDocumentLocalDto(
                        connectionGuid = it,
                        documentGuid = guid,
                        filterTags = doc.documentVersion.filterTags,
                        sortingProperties = doc.documentVersion.sortingProperties
                    )
                }.toCollection(ArrayList())
                replaceDocumentDetails(guid, guids, dtos)
            }
            doc.projectGuids?.let { replaceProjectRelationsForDocument(guid, it) }
            doc.promptGuids?.let   { replacePromptRelationsForDocument(guid, it) }
            replaceDocumentTags(guid, doc.explicitTags.orEmpty(), doc.implicitTags.orEmpty())

            // Chain the head/body join
            upsertDetail(doc.documentVersion)
            // The head row is written after the version row, with REPLACE, so it points at this
            // version.
            deleteDetailKey(
                DocumentLocalDto(doc.documentVersion.documentGuid, doc.documentVersion.versionGuid)
            )
        }
        }

        @JvmStatic
        suspend fun replaceAllDetails(dao: DocumentsDao, list: List<DocumentDetailsWriteLocalDto>) = with(dao) {
        for (details in list) replaceDetailsWithinTransaction(details)
        }
    }

    // ---------------------------------------
    // Mutating relation rows
    // ---------------------------------------
    suspend fun replaceDetailsWithinTransaction(details: DocumentDetailsWriteLocalDto) {
        val guid = details.documentGuid
        // maxByOrNull returns the first of tied maxima, and null when versions is empty.
        val latest = details.versions.maxByOrNull { it.uploadedAtTime }

        details.connectionGuids?.let { guids ->
            val dtos = guids.map {
                ConnectionDocumentLocalDto(
                    connectionGuid = it,
                    documentGuid = guid,
                    filterTags = latest?.filterTags ?: emptyList(),
                    sortingProperties = latest?.sortingProperties ?: emptyMap()
                )
            }.toCollection(ArrayList())
            replaceDocumentDetails(guid, guids, dtos)
        }
        details.projectGuids?.let { replaceProjectRelationsForDocument(guid, it) }
        details.promptGuids?.let { replacePromptRelationsForDocument(guid, it) }
        replaceDocumentTags(guid, details.explicitTags.orEmpty(), details.implicitTags.orEmpty())

        // 5. Clean up orphaned VERSIONS
        val existingVersionGuids = getDetailIds(guid).toMutableSet()
        existingVersionGuids.removeAll(details.versions.map { it.versionGuid }.toSet())
        // This runs before the upserts so incoming versions are never caught by the delete. An
        // empty versions list deletes every stored version and writes no head row.
        deleteDetailsByIds(existingVersionGuids.toList())


        // 6. Insert
        for (v in details.versions) upsertDetail(v)
        latest?.let {
            deleteDetailKey(DocumentLocalDto(guid, it.versionGuid))
        }

    }

    suspend fun replaceDocumentDetails(
        documentGuid: UUID,
        connectionGuids: List<UUID>,
        details: ArrayList<ConnectionDocumentLocalDto>
    ) {
        // The old rows are cleared first. The relation insert uses IGNORE, so a repeated
        // connection guid adds one row. deleteDetailsOrphans then inserts the connection rows,
        // also with IGNORE.
        deleteDetailsForDocument(documentGuid)
        insertDetails(connectionGuids.map { DocumentConnectionRelationLocalDto(documentGuid, it) }.toCollection(ArrayList()))

        // Save connection rows with filter and sort data
        deleteDetailsOrphans(details)
    }

    suspend fun replaceProjectRelationsForDocument(
        documentGuid: UUID,
        projectGuids: List<UUID>
    ) {
        // Clearing the old project links before inserting means a project dropped from the list
        // loses its link.
        deleteProjectRelationsForDocument(documentGuid)
        insertProjectRelations(projectGuids.map { ProjectExplicitDocumentLocalDto(it, documentGuid) }.toCollection(ArrayList()))
    }

    suspend fun replacePromptRelationsForDocument(
        documentGuid: UUID,
        promptGuids: List<UUID>
    ) {
        deletePromptRelationsForDocument(documentGuid)
        insertPromptRelations(promptGuids.map { DocumentPromptRelationLocalDto(documentGuid, it) }.toCollection(ArrayList()))
    }

    suspend fun replaceDocumentTags(
        documentGuid: UUID,
        explicitTags: List<TagLocalDto>,
        implicitTags: List<TagLocalDto>
    ) {
        // 1. Sync Master Dictionary & Data
        val allTags = (implicitTags + explicitTags).distinctBy { it.tagGuid }
        // distinctBy keeps the first occurrence, and implicit tags come first, so for a guid in
        // both lists the implicit copy is the one stored. insertTags returns one id per tag in
        // list order, or -1 where a row was skipped.
        val insertResults = insertTags(allTags.toCollection(ArrayList()))
        // For example, three tags where the second already exists give [5, -1, 7], which keeps
        // allTags[1], whose stored row is then rewritten.
        val storedTags = insertResults.mapIndexedNotNull { i, id -> if (id == -1L) allTags[i] else null }
        // @Update matches rows by primary key, so only tags that already had a row are rewritten.
        insertDocumentTags(storedTags.toCollection(ArrayList()))

        // 2. Sync Junctions
        deleteDocumentTags(documentGuid)
        // deleteDocumentTags clears the explicit-tag table, which is then refilled from
        // explicitTags.
        insertDocumentTagLinks(explicitTags.map { DocumentExplicitTagLocalDto(documentGuid, it.tagGuid) }.toCollection(ArrayList()))

        // deleteDocumentTagsBatch clears the implicit-tag table; a tag in both lists ends up
        // linked in both tables.
        deleteDocumentTagsBatch(documentGuid)
        insertTagLinks(implicitTags.map { DocumentImplicitTagLocalDto(documentGuid, it.tagGuid) }.toCollection(ArrayList()))
    }

    // ---------------------------------------
    // Low-level primitives
    // ---------------------------------------
    @Query("DELETE FROM document_details WHERE document_guid = :documentGuid")
    abstract suspend fun deleteDetailsForDocument(documentGuid: UUID)

    /**
     * Inserts connection rows rather than deleting them. On a key conflict the existing row, with
     * its old filterTags and sortingProperties, is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun deleteDetailsOrphans(detail: MutableList<ConnectionDocumentLocalDto>)

    @Query("DELETE FROM projects_explicit_documents WHERE document_guid = :documentGuid")
    abstract suspend fun deleteProjectRelationsForDocument(documentGuid: UUID)

    @Query("DELETE FROM documents_prompts WHERE document_guid = :documentGuid")
    abstract suspend fun deletePromptRelationsForDocument(documentGuid: UUID)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertDetails(rels: ArrayList<DocumentConnectionRelationLocalDto>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertProjectRelations(rels: ArrayList<ProjectExplicitDocumentLocalDto>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertPromptRelations(rels: ArrayList<DocumentPromptRelationLocalDto>)

    @Query("DELETE FROM documents_implicit_tags WHERE document_guid = :documentGuid")
    abstract suspend fun deleteDocumentTagsBatch(documentGuid: UUID)

    @Query("DELETE FROM documents_explicit_tags WHERE docGuid = :documentGuid")
    abstract suspend fun deleteDocumentTags(documentGuid: UUID)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertDocumentTagLinks(links: ArrayList<DocumentExplicitTagLocalDto>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertTagLinks(links: ArrayList<DocumentImplicitTagLocalDto>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertTags(tags: ArrayList<TagLocalDto>): List<Long>

    /**
     * Inserts with REPLACE, writing the head row for the given document and version.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun deleteDetailKey(version_guid: DocumentLocalDto)

    /**
     * Returns the version ids stored for the document; replaceDetailsWithinTransaction uses them
     * to find versions to delete.
     */
    @Query("SELECT version_guid FROM documents_ WHERE document_guid = :documentGuid")
    abstract suspend fun getDetailIds(documentGuid: UUID): MutableList<UUID>

    /**
     * REPLACE turns the insert into an upsert keyed on the version row's primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertDetail(detail: DocumentVersionLocalDto)

    @Update
    abstract suspend fun insertDocumentTags(items: ArrayList<TagLocalDto>)

    /**
     * Removes the listed version rows; replaceDetailsWithinTransaction passes only ids absent from
     * the incoming versions.
     */
    @Query("DELETE FROM documents_ WHERE version_guid IN (:ids)")
    abstract suspend fun deleteDetailsByIds(ids: List<UUID>)

}
