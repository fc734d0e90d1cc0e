/*
 * Two single-method ports let ProjectRepository reach the connections and prompt layers without
 * depending on them. Being fun interfaces, each can be built from a lambda.
 */
package app.projects

import app.activity.Prompt
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * What ProjectRepository needs from the connections layer: a full connections sync, run before
 * fetched projects are written (see syncAllProjects). The graph passes
 * `ProjectConnectionsSync { connectionsSynchronizer.syncAll() }`.
 */
fun interface ProjectConnectionsSync {
    /**
     * A suspend function, so the repository can await it before the writes that follow.
     */
    suspend fun syncAll()
}

/**
 * What ProjectRepository needs from the prompt layer: the stored prompts for a set of ids, as a
 * stream. The graph passes `ProjectPromptsSource { promptsRepository.promptsByIdsStream(it) }`.
 */
fun interface ProjectPromptsSource {
    fun promptsByIdsStream(promptIds: List<Identifier<Prompt, UUID>>): Flow<List<Prompt>>
}
