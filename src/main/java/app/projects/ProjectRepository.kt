/*
 * Keeps a local store of projects in step with a remote project API and exposes that store as
 * flows. Every write operation first calls the remote API, converts the returned project DTO into
 * a bundle and saves that bundle through the DAO. The observe methods read only from the DAO, so
 * they see a change once its bundle is saved. The bulk syncs and the association calls also run
 * the connections sync manager, and the full list sync records a "projects" sync status once the
 * list is saved.
 */
package app.projects

import java.util.UUID
import app.activity.Prompt
import app.connections.model.Connection
import app.db.DocumentsDeduplicator
import app.db.PromptsForProjectFlow
import app.db.PromptProjectsFlow
import app.db.ProjectPropertyLocalDto
import app.db.SyncDao
import identifiers.Identifier
import app.projects.sync.ProjectApi
import app.projects.sync.ProjectSynced
import app.projects.ProjectPromptsSource as PromptsRepository
import app.projects.ProjectConnectionsSync as SyncManager
import app.sync.SyncStatusLocalDto
import app.sync.SyncStatusRepository
import app.documents.model.Document
import com.airbnb.epoxy.c
import com.brivotor.app.projects.model.remote.ProjectAssociationRequestRemoteDto
import com.brivotor.app.projects.model.remote.ProjectCreationRequestRemoteDto
import com.brivotor.app.projects.model.remote.ProjectRemoteDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class ProjectRepository(
    private val remoteApi: ProjectApi,
    private val localDao: SyncDao,
    private val syncManager: SyncManager,
    private val promptsRepository: PromptsRepository,
    private val syncStatusRepository: SyncStatusRepository,
) {

    // Takes the first snapshot of the stored projects, keeping only the requested ids
    suspend fun findProjects(ids: Iterable<Identifier<Project, UUID>>) = localDao.observeAll()
        .distinctUntilChanged()
        .map { projects -> projects.filter { project -> ids.any { it.value == project.project.guid } } }
        .map { projects -> projects.map { it.toDomainProject() } }
        .firstOrNull() ?: listOf()

    /**
     * Combine waits until both the project and tag sources have emitted once, then re-emits on
     * every change to either; the explicit and implicit document lists are merged by
     * DocumentsDeduplicator before projectWithDocumentsFlow is applied.
     */
    fun observeDocuments(id: Identifier<Project, UUID>): Flow<List<Document>> = combine(
        localDao.observeProject(id.value).distinctUntilChanged(),
        localDao.observeTags(id.value).distinctUntilChanged(),
        { explicit, implicit -> DocumentsDeduplicator(explicit, implicit)() }
    ).projectWithDocumentsFlow()

    /**
     * Because of flatMapLatest, a new list of prompt ids cancels the previous prompt stream and
     * starts a fresh one. The distinctUntilChanged step stops a repeated identical id list from
     * restarting it.
     */
    fun watchProject(id: Identifier<Project, UUID>) = PromptsForProjectFlow(localDao.observeHistory(id.value))
        .distinctUntilChanged()
        .flatMapLatest { promptIds -> promptsRepository.promptsByIdsStream(promptIds) }

    /**
     * Null emissions are dropped, so the flow stays silent until the notes source produces a
     * non-null value.
     */
    fun observeProjectProperties(id: Identifier<Project, UUID>) = localDao.observeNotes(id.value)
        .distinctUntilChanged()
        .filterNotNull()
        .projectWithDetailFlow()

    /**
     * Same shape as observeProjectProperties: nulls are filtered out before
     * projectWithRelationsFlow is applied.
     */
    fun observeProject(id: Identifier<Project, UUID>) = localDao.observeOwners(id.value)
        .distinctUntilChanged()
        .filterNotNull()
        .projectWithRelationsFlow()

    /**
     * Looks up a single id through findProjects, so the result is null when no stored project
     * matches.
     */
    suspend fun findProject(id: Identifier<Project, UUID>): Project? = findProjects(listOf(id)).firstOrNull()

    /**
     * All stored projects, as they change.
     */
    fun observeProjects(): Flow<List<Project>> = localDao.observeAll()
        .distinctUntilChanged()
        .map { projects -> projects.map { it.toDomainProject() } }

    /** Which lists have been synced ("projects" once the project list is stored). */
    val syncStatus: SyncStatusRepository get() = syncStatusRepository

    /**
     * The stored projects a prompt is associated with, as they change.
     */
    fun observeProjectsForPrompt(promptId: Identifier<Prompt, UUID>): Flow<List<Project>> =
        PromptProjectsFlow(localDao.observeLinks(promptId.value))
            .distinctUntilChanged()
            .map { projects -> projects.map { it.toDomainProject() } }

    /**
     * Shared by editProject and the archive and cancel calls, so each stores whatever project
     * state the server returned.
     */
    private suspend fun storeProject(dto: ProjectRemoteDto) {
        localDao.saveBundleAsync(dto.toProjectBundle())
    }

    /**
     * Reads stored records once and reuses ProjectProperty as an id-and-name pair, with value left
     * null for every entry.
     */
    suspend fun getStoredProjects(): List<ProjectProperty> =
        localDao.loadRecord().map { project ->
            ProjectProperty(id = project.guid.toIdentifier(), name = project.name, value = null)
        }

    /**
     * Fetches one project, saves it locally and returns the ids it relates to, as built by
     * projectFetched.
     */
    suspend fun syncProject(id: Identifier<Project, UUID>) =
        remoteApi
            .getProject(id.c())
            .result
            .projectFetched()

    /**
     * All fetched projects are saved in one call before the status is written. If saving throws,
     * "projects" is not marked as synced.
     */
    suspend fun projectsFetched(projectDtos: List<ProjectRemoteDto>) {
        localDao.saveBundlesAsync(
            projectDtos.map { remote -> remote.toProjectBundle() }
        )
        // Marks "projects" as synced once the fetched list is written.
        syncStatusRepository.dataSource.saveSyncStatus(SyncStatusLocalDto("projects"))
    }

    /**
     * Builds the summary from the same bundle that was saved. For example, a bundle with two
     * connection relations and one prompt relation yields two connectionIds and one promptId.
     */
    private suspend fun ProjectRemoteDto.projectFetched(): ProjectSynced {
        val bundle = toProjectBundle()
        localDao.saveBundleAsync(bundle)
        return ProjectSynced(
            projectId = bundle.project.guid.toIdentifier(),
            connectionIds = bundle.connectionRelations.map { it.connectionGuid.toIdentifier() },
            documentIds = bundle.explicitDocuments.map { it.documentGuid.toIdentifier() },
            linkedDocumentIds = bundle.implicitDocuments.map { it.documentGuid.toIdentifier() },
            promptIds = bundle.promptRelations.map { it.promptGuid.toIdentifier() },
        )
    }

    /**
     * The project list is fetched before the connections sync runs and is stored only after that
     * sync returns. If the remote call throws, neither the sync nor the store happens.
     */
    suspend fun syncAllProjects() {
        val protocolProjectDtos = remoteApi.getProjects().result
        syncManager.syncAll()
        projectsFetched(protocolProjectDtos)
    }

    /**
     * Each remote property is copied into a local tag DTO with only its name and id, and the whole
     * list is saved in one call.
     */
    suspend fun syncProperties() {
        localDao.saveTagsAsync(
            remoteApi.getProjectProperties().result.map { property ->
                ProjectPropertyLocalDto(
                    name = property.name,
                    guid = property.id,
                )
            }
        )
    }

    /**
     * Sends one association per project id, each paired with the same prompt. For example, three
     * project ids produce three associations, and an empty list sends none.
     */
    suspend fun associatePromptWithProjects(promptId: Identifier<Prompt, UUID>, projectIds: List<Identifier<Project, UUID>>) {
        val response: List<ProjectRemoteDto> = remoteApi.createProjectAssociations(
            body = ProjectAssociationRequestRemoteDto(
                associations = projectIds.map {
                    ProjectAssociationRequestRemoteDto.Association(
                        prompt_guid = promptId.value,
                        project_guid = it.value,
                    )
                }
            )
        ).result

        // The connections sync runs after the remote call and before the returned projects are
        // saved.
        syncManager.syncAll()

        localDao.saveBundlesAsync(
            response.map { it.toProjectBundle() }
        )
    }

    /**
     * Mirrors associatePromptWithProjects but runs no connections sync and saves the returned
     * projects directly.
     */
    suspend fun disassociatePromptWithProjects(promptId: Identifier<Prompt, UUID>, projectIds: List<Identifier<Project, UUID>>) {
        localDao.saveBundlesAsync(
            remoteApi.deleteProjectAssociations(
                body = ProjectAssociationRequestRemoteDto(
                    associations = projectIds.map {
                        ProjectAssociationRequestRemoteDto.Association(
                            prompt_guid = promptId.value,
                            project_guid = it.value,
                        )
                    }
                )
            ).result.map { it.toProjectBundle() }
        )
    }

    /**
     * Properties without a value are sent with an empty string because of orEmpty. The returned id
     * comes from the server's response, not from the arguments.
     */
    suspend fun createProject(
        title: String,
        description: String,
        properties: List<ProjectProperty>,
        connectionIds: List<Identifier<Connection, UUID>>,
    ): Identifier<Project, UUID> {
        val response = remoteApi.createProject(
            body = ProjectCreationRequestRemoteDto(
                name = title,
                description = description,
                properties = properties.map { ProjectCreationRequestRemoteDto.Property(value = it.value.orEmpty(), id = it.id.value) },
                relates_to = ProjectCreationRequestRemoteDto.Relations(
                    contacts = connectionIds.map { ProjectCreationRequestRemoteDto.ConnectionRelation(it.value) }
                )
            )
        ).result.let { project -> project.toProjectBundle() }.also { bundle -> localDao.saveBundleAsync(bundle) }

        // The bundle has already been saved by the also block, so the new project is stored before
        // its id is returned.
        return response.project.guid.toIdentifier()
    }

    /**
     * Builds the same request body as createProject and sends it as an update for the given id.
     */
    suspend fun editProject(
        id: Identifier<Project, UUID>,
        title: String,
        description: String,
        properties: List<ProjectProperty>,
        connectionIds: List<Identifier<Connection, UUID>>,
    ): Identifier<Project, UUID> {
        val response = remoteApi.updateProject(
            id = id.c(),
            body = ProjectCreationRequestRemoteDto(
                name = title,
                description = description,
                properties = properties.map { ProjectCreationRequestRemoteDto.Property(value = it.value.orEmpty(), id = it.id.value) },
                relates_to = ProjectCreationRequestRemoteDto.Relations(
                    contacts = connectionIds.map { ProjectCreationRequestRemoteDto.ConnectionRelation(it.value) }
                )
            )
        ).result.also { dto -> storeProject(dto) }

        // Returns the id that was passed in, not the one in the response.
        return id
    }

    /**
     * The stored copy changes only from the project the server returns, so it ends up matching the
     * server's archived state.
     */
    suspend fun archiveProject(id: Identifier<Project, UUID>) {
        remoteApi.archiveProject(id.c()).result.also { storeProject(it) }
    }

    /**
     * Stores the returned project in the same way as archiveProject.
     */
    suspend fun unarchiveProject(id: Identifier<Project, UUID>) {
        remoteApi.unarchiveProject(id.c()).result.also { storeProject(it) }
    }

    /**
     * Stores the returned project in the same way as archiveProject.
     */
    suspend fun cancelProject(id: Identifier<Project, UUID>) {
        remoteApi.cancelProject(id.c()).result.also { storeProject(it) }
    }

    /**
     * Stores the returned project in the same way as archiveProject.
     */
    suspend fun uncancelProject(id: Identifier<Project, UUID>) {
        remoteApi.uncancelProject(id.c()).result.also { storeProject(it) }
    }
}
