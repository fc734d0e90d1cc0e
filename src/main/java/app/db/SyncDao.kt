package app.db

import kotlinx.coroutines.flow.Flow
import java.util.UUID

abstract class SyncDao {

  /**
   * Deletes before inserting, so after this call the stored records are exactly `records`; an
   * empty list leaves none. No transaction is visible here, so a failing insert can leave the
   * table empty.
   */
  open suspend fun replaceRecords(records: List<Record>) {
    deleteRecords()
    insertRecords(records)
  }

  /**
   * Child rows are written after the project row, and each guid-keyed insert takes a one-element
   * list, so it shares its implementation with saveBundles.
   */
  open suspend fun saveBundle(bundle: Project) {
    insertProject(bundle.project)
    insertLinks(listOf(bundle.project.guid))
    insertComments(bundle.comments)
    insertAttachments(listOf(bundle.project.guid))
    insertLabels(bundle.labels)
    insertNotes(listOf(bundle.project.guid))
    insertReviews(bundle.reviews)
    insertOwners(listOf(bundle.project.guid))
    insertVersions(bundle.versions)
    insertHistory(listOf(bundle.project.guid))
    insertMetadata(bundle.fields)
  }

  /**
   * Batch form of saveBundle with the same order of steps, one call per table. Children of every
   * bundle are flattened into a single list, and an empty list still issues each call.
   */
  open suspend fun saveBundles(bundle: List<Project>) {
    val guids = bundle.map { it.project.guid }

    // Projects go in first so that the guid-keyed rows written below follow their parents.
    insertBundleLinks(bundle.map { it.project })

    insertLinks(guids)

    insertComments(bundle.flatMap { it.comments })
    insertAttachments(guids)

    insertLabels(bundle.flatMap { it.labels })
    insertNotes(guids)

    insertReviews(bundle.flatMap { it.reviews })
    insertOwners(guids)

    insertVersions(bundle.flatMap { it.versions })
    insertHistory(guids)

    insertMetadata(bundle.flatMap { it.fields })
  }

  abstract suspend fun insertProject(project: ProjectEntity)

  abstract suspend fun insertLinks(guids: List<UUID>)

  abstract suspend fun insertNotes(guids: List<UUID>)

  abstract suspend fun insertAttachments(guids: List<UUID>)

  abstract suspend fun insertOwners(guids: List<UUID>)

  abstract suspend fun deleteRecords()

  abstract suspend fun insertHistory(guids: List<UUID>)

  abstract suspend fun deleteAll()

  abstract suspend fun insertComments(comments: List<Comment>)

  abstract suspend fun insertReviews(reviews: List<Review>)

  abstract suspend fun insertLabels(labels: List<Label>)

  abstract suspend fun insertVersions(versions: List<Version>)

  abstract suspend fun insertMetadata(fields: List<MetadataField>)

  abstract suspend fun insertBundleLinks(projects: List<ProjectEntity>)

  abstract suspend fun insertRecords(records: List<Record>)

  abstract fun observeProject(id: UUID): Flow<Project?>

  abstract fun observeComments(id: UUID): Flow<List<Comment>>

  abstract fun observeReviews(id: UUID): Flow<List<Review>>

  abstract fun observeLabels(id: UUID): Flow<List<Label>>

  abstract fun observeVersions(id: UUID): Flow<List<Version>>

  abstract fun observeAllProjects(): Flow<List<Project>>

  abstract fun observeProjects(ids: List<UUID>): Flow<List<Project>>

  abstract fun observeRecordHistory(id: UUID): Flow<List<Record>>

}
