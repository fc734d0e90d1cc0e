package app.prompts.model

import app.activity.Prompt
import app.dto.PromptJoinedLocalDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a collector of mapped prompts to one receiving raw lists; T is unchecked and must
 * actually be PromptJoinedLocalDto (the rows of a group's query).
 */
class FlowListCollector<T : Any> internal constructor(
    private val upstream: FlowCollector<List<Prompt>>,
    private val mapper: PromptRemoteMapper
) : FlowCollector<List<T>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: List<T>) {
        // Unchecked cast: other element types fail with ClassCastException inside the mapper, not
        // here.
        val converted = mapper.mapLocals(value as List<PromptJoinedLocalDto>)
        upstream.emit(converted)
    }
}
