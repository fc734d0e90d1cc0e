/*
 * Maps each emitted list of stored prompts with comments to domain PromptWithComments values,
 * building each prompt through the mapper, then forwards the whole list downstream.
 */
package app.prompts.model

import app.activity.PromptWithComments
import app.dto.PromptWithCommentsLocalDto
import kotlinx.coroutines.flow.FlowCollector

class PromptsInGroupCollector(
    private val downstream: FlowCollector<List<PromptWithComments>>,
    private val mapper: PromptRemoteMapper
) : FlowCollector<List<PromptWithCommentsLocalDto>> {
    override suspend fun emit(value: List<PromptWithCommentsLocalDto>) {
        val emitted = value.map { local ->
            val prompt = mapper.buildPrompt(local.prompt, local.participants, local.cardComment, local.relatedTags)
            // Comments whose conversion returns null are left out rather than failing the list.
            PromptWithComments(prompt, local.comments.mapNotNull { it.toDomainComment() })
        }
        downstream.emit(emitted)
    }
}
