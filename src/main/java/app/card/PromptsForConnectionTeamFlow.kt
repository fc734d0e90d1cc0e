/*
 * Re-emits each list from the source after passing it through nonNullValues, producing one output
 * per input. It does not drop repeated equal lists.
 */
package app.card

import app.dto.PromptGuidWithJoinedLocalDto
import app.dto.PromptJoinedLocalDto
import app.util.nonNullValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptsForConnectionTeamFlow(private val source: Flow<List<PromptGuidWithJoinedLocalDto>>) : Flow<List<PromptJoinedLocalDto>> {
    override suspend fun collect(collector: FlowCollector<List<PromptJoinedLocalDto>>) {
        source.collect { collector.emit(it.nonNullValues()) }
    }
}
