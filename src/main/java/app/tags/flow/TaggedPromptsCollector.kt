/*
 * Takes each emitted list of local prompt dtos, maps the whole list into Prompts through the
 * mapper, and emits that list to the downstream collector.
 */
package app.tags.flow

import app.tags.flow.TaggedPromptModels as PromptRemoteMapper
import app.activity.Prompt
import kotlinx.coroutines.flow.FlowCollector

class TaggedPromptsCollector(
    private val downstream: FlowCollector<List<Prompt>>,
    private val mapper: PromptRemoteMapper,
) : FlowCollector<List<PromptLocalDto>> {
    override suspend fun emit(value: List<PromptLocalDto>) {
        val entities = mapper.mapLocals(value)
        downstream.emit(entities)
    }
}
