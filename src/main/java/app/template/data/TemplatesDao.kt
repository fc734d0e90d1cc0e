/*
 * Room DAO that reads the document guids linked to a template, writes template and link rows,
 * deletes links, and streams the template list. Every insert uses REPLACE, so a row with an
 * existing key overwrites the old one instead of failing. Deleting links leaves the template rows
 * in place.
 */
package app.template.data

import identifiers.Identifier
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.util.UUID
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TemplateDocumentDao {
    /**
     * Returns an empty list when the template has no linked documents.
     */
    @Query("SELECT documentGuid FROM template_documents WHERE templateGuid = :templateGuid")
    abstract suspend fun queryDocumentIdsByTemplate(templateGuid: UUID): List<UUID>

    /**
     * The caller picks T, because the query returns plain UUIDs that carry no owner type.
     */
    suspend fun <T> findTemplateDocumentIds(guid: Identifier<*, UUID>): List<Identifier<T, UUID>> {
        val templateGuid = guid.value
        // Wrap each raw document guid into an identifier
        return queryDocumentIdsByTemplate(templateGuid).map { Identifier(it) }
    }

    @Query("SELECT * FROM template_documents WHERE templateGuid = :templateGuid")
    abstract suspend fun findTemplateDocument(templateGuid: UUID): TemplatePromptLocalDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertTemplate(template: TemplateLocalDto)

    /**
     * Inserting an existing pair replaces it, so inserting the same links again leaves one row per
     * pair.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertTemplateDocuments(templateDocuments: List<TemplateDocumentLocalDto>)

    /**
     * Inserts or overwrites whole template rows, keyed by guid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateTemplateDocuments(templateDocuments: List<TemplateLocalDto>)

    /**
     * An empty list matches no rows, so nothing is deleted.
     */
    @Query("DELETE FROM template_documents WHERE templateGuid IN (:templateGuids)")
    abstract suspend fun deleteTemplateDocuments(templateGuids: List<UUID>)

    /**
     * Deletes the template's document rows; the template row stays.
     */
    @Query("DELETE FROM template_documents WHERE templateGuid = :templateGuid")
    abstract suspend fun deleteDocumentsOfTemplate(templateGuid: UUID)

    @Transaction
    @Query("SELECT * FROM templates ORDER BY name ASC")
    abstract fun observeTemplates(): Flow<List<TemplateSummaryLocalDto>>
}
