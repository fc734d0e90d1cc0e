/*
 * Turns a flow of stored prompt rows with attachments into a flow of Prompt lists. Each collect
 * runs the upstream through a PromptsFlowCollector, which maps every list with mapper.mapLocals
 * and forwards the result.
 */
package app.prompts.model

import app.activity.Prompt
import app.dto.PromptWithAttachmentsLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptsFlow internal constructor(
    private val upstream: Flow<List<PromptWithAttachmentsLocalDto>>,
    private val mapper: PromptRemoteMapper
) : Flow<List<Prompt>> {

    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        upstream
            .collect(PromptsFlowCollector(collector, mapper))
    }

    class PromptsFlowCollector<T : Any>(
        private val upstream: FlowCollector<List<Prompt>>,
        private val mapper: PromptRemoteMapper
    ) : FlowCollector<T> {

        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: T) {
            // At run time only the List type is checked here, because the element types are
            // erased.
            val converted = mapper.mapLocals(value as List<PromptWithAttachmentsLocalDto>)
            upstream.emit(converted)
        }
    }
}
