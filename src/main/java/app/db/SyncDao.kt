/*
 * Declares storage for projects and their related rows: connections, explicit and implicit
 * documents, prompt associations, property values and standalone properties. The write helpers
 * replace each project's related rows by deleting them by project guid and then inserting the new
 * ones. The companion holds these write sequences as static functions taking the DAO, and the open
 * async methods simply call them with this. Reads are non-suspending functions that return Flows
 * keyed by project id or id list.
 */
package app.db

import kotlinx.coroutines.flow.Flow
import java.util.UUID

abstract class SyncDao {

  /**
   * Open rather than final, so a subclass can override it and call the companion body with itself
   * as the DAO.
   */
  open suspend fun saveTagsAsync(records: List<ProjectPropertyLocalDto>) {
    saveTags(this, records)
  }

  open suspend fun saveBundleAsync(bundle: ProjectWriteLocalDto) {
    saveBundle(this, bundle)
  }

  open suspend fun saveBundlesAsync(bundle: ArrayList<ProjectWriteLocalDto>) {
    saveBundles(this, bundle)
  }

  abstract suspend fun upsertProject(project: ProjectLocalDto)

  abstract suspend fun deleteProjectConnections(guids: List<UUID>)

  abstract suspend fun deleteProjectImplicitDocuments(guids: List<UUID>)

  abstract suspend fun deleteProjectExplicitDocuments(guids: List<UUID>)

  abstract suspend fun deleteProjectPromptAssociations(guids: List<UUID>)

  abstract suspend fun deleteAllProjectProperties()

  abstract suspend fun deleteProjectPropertyValues(guids: List<UUID>)

  abstract suspend fun loadRecord(): List<ProjectPropertyLocalDto>

  abstract suspend fun insertProjectConnectionNotExist(comments: List<ProjectConnectionRelationLocalDto>)

  abstract suspend fun insertProjectImplicitDocumentNotExist(reviews: List<ProjectImplicitDocumentLocalDto>)

  abstract suspend fun insertProjectExplicitDocumentNotExist(labels: List<ProjectExplicitDocumentLocalDto>)

  abstract suspend fun insertProjectPromptNotExist(versions: List<ProjectPromptRelationLocalDto>)

  abstract suspend fun insertProjectPropertyValueNotExist(fields: List<ProjectPropertyValueLocalDto>)

  abstract suspend fun upsertProjects(projects: ArrayList<ProjectLocalDto>)

  abstract suspend fun upsertProjectProperties(records: List<ProjectPropertyLocalDto>)

  abstract fun observeProject(id: UUID): Flow<List<ProjectDocumentReadLocalDto>>

  abstract fun observeTags(id: UUID): Flow<List<ProjectDocumentReadLocalDto>>

  abstract fun observeNotes(id: UUID): Flow<ProjectWithDetailReadLocalDto?>

  abstract fun observeOwners(id: UUID): Flow<ProjectWithRelationsReadLocalDto?>

  abstract fun observeLinks(id: UUID): Flow<ProjectsForPromptAssociationLocalDto?>

  abstract fun observeAll(): Flow<List<ProjectReadLocalDto>>

  abstract fun observeByIds(ids: ArrayList<UUID>): Flow<List<ProjectReadLocalDto>>

  abstract fun observeHistory(id: UUID): Flow<List<UUID>>

  companion object {
    /**
     * The bodies of the three writes above, for implementations that run them inside their own
     * transaction.
     */
    @JvmStatic
    suspend fun saveTags(dao: SyncDao, records: List<ProjectPropertyLocalDto>) = with(dao) {
      // Wiping every property first means properties missing from records disappear, so records
      // become the full set; an empty list leaves no properties.
      deleteAllProjectProperties()
      upsertProjectProperties(records)
    }

    @JvmStatic
    suspend fun saveBundle(dao: SyncDao, bundle: ProjectWriteLocalDto) = with(dao) {
      // The project row is written first so it exists before any of its related rows are
      // rewritten.
      upsertProject(bundle.project)
      // Each kind of related row follows the same pair of steps, delete by this guid and then
      // insert, so the bundle's list replaces the old rows and an empty list just clears that
      // kind.
      deleteProjectConnections(listOf(bundle.project.guid))
      insertProjectConnectionNotExist(bundle.connectionRelations)
      deleteProjectExplicitDocuments(listOf(bundle.project.guid))
      insertProjectExplicitDocumentNotExist(bundle.explicitDocuments)
      deleteProjectImplicitDocuments(listOf(bundle.project.guid))
      insertProjectImplicitDocumentNotExist(bundle.implicitDocuments)
      deleteProjectPromptAssociations(listOf(bundle.project.guid))
      insertProjectPromptNotExist(bundle.promptRelations)
      deleteProjectPropertyValues(listOf(bundle.project.guid))
      insertProjectPropertyValueNotExist(bundle.propertyValues)
    }

    @JvmStatic
    suspend fun saveBundles(dao: SyncDao, bundle: List<ProjectWriteLocalDto>) = with(dao) {
      // Computed once and reused for all five deletes; bundles for projects A and B give [A, B].
      val guids = bundle.map { it.project.guid }

      // One batch upsert covers all projects before any related rows change, mirroring the
      // single-bundle order.
      upsertProjects(ArrayList(bundle.map { it.project }))

      deleteProjectConnections(guids)

      // flatMap merges each bundle's list into one insert, so any number of bundles costs five
      // inserts and five deletes.
      insertProjectConnectionNotExist(bundle.flatMap { it.connectionRelations })
      deleteProjectExplicitDocuments(guids)

      insertProjectExplicitDocumentNotExist(bundle.flatMap { it.explicitDocuments })
      deleteProjectImplicitDocuments(guids)

      insertProjectImplicitDocumentNotExist(bundle.flatMap { it.implicitDocuments })
      deleteProjectPromptAssociations(guids)

      insertProjectPromptNotExist(bundle.flatMap { it.promptRelations })
      deleteProjectPropertyValues(guids)

      // Property values come last, as in saveBundle, so both paths leave the same rows for the
      // same input.
      insertProjectPropertyValueNotExist(bundle.flatMap { it.propertyValues })
    }
  }
}
