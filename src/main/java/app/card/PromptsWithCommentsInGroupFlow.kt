/*
 * For each source list, emits the non-null prompt values of its elements, dropping entries whose
 * prompt is null. An empty or all-null list still emits an empty list.
 */
package app.card

import app.dto.PromptGuidWithPromptCommentsLocalDto
import app.dto.PromptWithCommentsLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptsWithCommentsInGroupFlow(private val source: Flow<List<PromptGuidWithPromptCommentsLocalDto>>) : Flow<List<PromptWithCommentsLocalDto>> {

    override suspend fun collect(collector: FlowCollector<List<PromptWithCommentsLocalDto>>) {
        source
            .collect {
                collector.emit(it.mapNotNull { prompt ->
                    prompt.prompt
                })
            }
    }

}
