package app.tags.flow

import app.prompts.model.PromptRemoteMapper
import kotlinx.coroutines.flow.FlowCollector

class TaggedPromptsCollector(
    private val downstream: FlowCollector<List<PromptLocalDto>>,
    private val mapper: PromptRemoteMapper,
) : FlowCollector<List<PromptLocalDto>> {
    /**
     * Every list received, including an empty one, is mapped and emitted once, preserving upstream
     * order.
     */
    override suspend fun emit(value: List<PromptLocalDto>) {
        val entities = mapper.mapLocals(value)
        downstream.emit(entities)
    }
}
