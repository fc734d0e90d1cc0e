/*
 * For each source list, emits the non-null prompt values of its elements, dropping entries whose
 * prompt is null. An empty or all-null list still emits an empty list.
 */
package app.card

import app.dto.PromptGuidWithPromptAttachmentsLocalDto
import app.dto.PromptWithAttachmentsLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptsWithAttachmentsInGroupFlow(private val source: Flow<List<PromptGuidWithPromptAttachmentsLocalDto>>) : Flow<List<PromptWithAttachmentsLocalDto>> {

    override suspend fun collect(collector: FlowCollector<List<PromptWithAttachmentsLocalDto>>) {
        source
            .collect {
                collector.emit(it.mapNotNull { prompt ->
                    prompt.prompt
                })
            }
    }

}
