/*
 * Maps each list of stored prompts with attachments item by item through mapper.mapLocal and emits
 * the mapped list downstream, so an empty list is forwarded as an empty list.
 */
package app.prompts.model

import app.activity.PromptWithAttachments
import app.dto.PromptWithAttachmentsLocalDto
import kotlinx.coroutines.flow.FlowCollector

internal class PromptsWithAttachmentsCollector(
    private val downstream: FlowCollector<List<PromptWithAttachments>>,
    private val mapper: PromptRemoteMapper
): FlowCollector<List<PromptWithAttachmentsLocalDto>> {

    override suspend fun emit(value: List<PromptWithAttachmentsLocalDto>) {
        value.map { item -> mapper.mapLocal(item) }.also { value ->
            downstream.emit(value)
        }
    }
}
