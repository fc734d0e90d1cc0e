/*
 * Adapts project data between storage, server and domain models. The stream extensions hand a
 * local read stream to ProjectWithDetailFlow, ProjectWithRelationsFlow or ProjectDocumentsFlow.
 * toProjectBundle passes a server DTO to ProjectMapper.fromRemote, and toIdentifier wraps a UUID.
 * saveBundlesAsync copies a list into the ArrayList that SyncDao takes. Each call only forwards,
 * and no state is kept here.
 */
package app.projects

import app.db.ProjectDocumentReadLocalDto
import app.db.ProjectWriteLocalDto
import app.db.SyncDao
import identifiers.Identifier
import java.util.UUID
import app.db.ProjectWithDetailReadLocalDto
import app.db.ProjectWithRelationsReadLocalDto
import com.brivotor.app.projects.model.remote.ProjectRemoteDto
import kotlinx.coroutines.flow.Flow

/**
 * A project's stored rows, as the domain models its screens read.
 */
internal fun Flow<ProjectWithDetailReadLocalDto>.projectWithDetailFlow(): Flow<ProjectWithDetail> = ProjectWithDetailFlow(this)

/**
 * The rows stream is handed whole to ProjectWithRelationsFlow, which yields ProjectWithRelations
 * values.
 */
internal fun Flow<ProjectWithRelationsReadLocalDto>.projectWithRelationsFlow(): Flow<ProjectWithRelations> = ProjectWithRelationsFlow(this)

/**
 * No return type is declared, so callers get ProjectDocumentsFlow itself.
 */
internal fun Flow<List<ProjectDocumentReadLocalDto>>.projectWithDocumentsFlow() = ProjectDocumentsFlow(this)

/**
 * The local rows of a project the server sent.
 */
internal fun ProjectRemoteDto.toProjectBundle() = ProjectMapper.fromRemote(this)

/**
 * A stored guid as the id of what it names.
 */
internal fun <T> UUID.toIdentifier(): Identifier<T, UUID> = Identifier(this)

/**
 * Saves the rows of several projects in one go (the DAO takes them as an ArrayList).
 */
internal suspend fun SyncDao.saveBundlesAsync(bundles: List<ProjectWriteLocalDto>) = saveBundlesAsync(ArrayList(bundles))
