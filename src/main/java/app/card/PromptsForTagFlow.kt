/*
 * Maps every list from the source through nonNullValues and emits the result, one emission per
 * source emission, with no deduplication.
 */
package app.card

import app.dto.PromptGuidWithJoinedLocalDto
import app.dto.PromptJoinedLocalDto
import app.util.nonNullValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptsForTagFlow(private val source: Flow<List<PromptGuidWithJoinedLocalDto>>) : Flow<List<PromptJoinedLocalDto>> {
    override suspend fun collect(collector: FlowCollector<List<PromptJoinedLocalDto>>) {
        source.collect { collector.emit(it.nonNullValues()) }
    }
}
