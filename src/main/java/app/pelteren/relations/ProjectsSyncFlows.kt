package app.pelteren.relations

import app.activity.Prompt
import app.projects.Project
import app.projects.ProjectRepository
import app.sync.IsSyncedFlow
import app.sync.SyncStatusLocalDto
import app.sync.SyncStatusLocalDtoFlow
import app.sync.SyncStatusRepository
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/** The stored sync status of the list [name], as it changes (null until synced). */
fun SyncStatusRepository.asFlow(name: String): Flow<SyncStatusLocalDto?> = dataSource.observeSyncStatus(name)

/** Only the stored statuses. */
fun Flow<SyncStatusLocalDto?>.asSyncStatusLocalDtoFlow(): SyncStatusLocalDtoFlow = SyncStatusLocalDtoFlow(this)

/** True for each stored status. */
fun SyncStatusLocalDtoFlow.asIsSyncedFlow(): Flow<Boolean> = IsSyncedFlow(this)

/** The stored projects the prompt belongs to, as they change. */
class PromptProjectsFlatMap(
    repository: ProjectRepository,
    promptId: Identifier<Prompt, UUID>,
) : Flow<List<Project>> by repository.observeProjectsForPrompt(promptId)
