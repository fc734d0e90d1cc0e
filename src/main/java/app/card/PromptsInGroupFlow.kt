/*
 * Wraps the source so each emitted list reaches the collector only after nonNullValues. Because
 * collect re-collects the source, every new collector starts the source again.
 */
package app.card

import app.dto.PromptGuidWithJoinedLocalDto
import app.dto.PromptJoinedLocalDto
import app.util.nonNullValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptsInGroupFlow(private val source: Flow<List<PromptGuidWithJoinedLocalDto>>) : Flow<List<PromptJoinedLocalDto>> {
    override suspend fun collect(
        collector: FlowCollector<List<PromptJoinedLocalDto>>
    ) {
        source.collect {
            collector.emit(it.nonNullValues())
        }
    }
}
