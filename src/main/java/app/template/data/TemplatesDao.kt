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
abstract class TemplatesDao {
    /**
     * Returns an empty list when the template has no linked documents.
     */
    @Query("SELECT documentGuid FROM template_documents WHERE templateGuid = :templateGuid")
    abstract suspend fun queryDocumentIdsByTemplate(templateGuid: UUID): List<UUID>

    suspend fun findTemplateDocumentIds(guid: Identifier): List<Identifier> {
        val templateGuid = guid.v
        // Wrap each raw document guid into an identifier
        return queryDocumentIdsByTemplate(templateGuid).map { Identifier(it) }
    }

    /**
     * A template can have several document rows, but only one is returned here, or null when there
     * are none.
     */
    @Query("SELECT * FROM template_documents WHERE templateGuid = :templateGuid")
    abstract suspend fun findTemplateDocument(templateGuid: UUID): TemplateDocumentLocalDto?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertTemplate(template: TemplateLocalDto)

    /**
     * REPLACE turns a duplicate template and document pair into an overwrite instead of an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertTemplateDocuments(templateDocuments: List<TemplateDocumentLocalDto>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateTemplateDocuments(templateDocuments: List<TemplateDocumentLocalDto>)

    @Delete
    abstract suspend fun deleteTemplateDocuments(templateDocuments: List<TemplateDocumentLocalDto>)

    /**
     * Deletes only the template row; rows in template_documents for this guid are left in place.
     */
    @Query("DELETE FROM templates WHERE guid = :templateGuid")
    abstract suspend fun deleteTemplate(templateGuid: UUID)

    /**
     * Transaction keeps the main query and the createdBy relation query consistent; the Flow emits
     * again whenever the templates table changes.
     */
    @Transaction
    @Query("SELECT * FROM templates ORDER BY name ASC")
    abstract fun observeTemplates(): Flow<List<TemplateSummaryLocalDto>>
}
