/*
 * Resolves a stream of prompt id lists into the matching prompts: whenever upstream emits new ids,
 * flatMapLatest cancels the repository stream for the previous ids and follows the new one.
 */
package app.projects

import app.activity.Prompt
import app.prompts.model.PromptsRepository
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest

/**
 *  Prompts that belong to a project.
 */
class ProjectPromptsFlow(
    private val upstream: Flow<List<UUID>>,
    private val repository: PromptsRepository,
) : Flow<List<Prompt>> {

    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        upstream
            .flatMapLatest { ids -> repository.promptsByIdsStream(ids) }
            .collect(collector)
    }
}
