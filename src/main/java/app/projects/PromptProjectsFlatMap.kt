package app.projects

import identifiers.Identifier
import app.activity.Prompt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import java.util.UUID

/**
 * Re-subscribes to the local projects linked to [promptId] each time [refreshTrigger] emits.
 */
suspend fun ProjectsRepository.projectsForPromptStream(promptId: Identifier<Prompt, UUID>): Flow<List<Project>> {
    // flatMapLatest cancels the previous DAO subscription on each trigger emission, so only the
    // newest query feeds the returned flow.
    return refreshTrigger.flatMapLatest {
        localDao.observeLinks(promptId)
            .asStream()
            .map { projects ->
                projects.toProjects()
            }
    }
}
