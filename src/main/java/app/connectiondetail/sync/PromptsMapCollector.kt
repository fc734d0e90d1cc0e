/*
 * Sits between joined prompt rows and Prompt consumers: each emitted row list is converted in one
 * batch by PromptRemoteMapper.mapLocals, and the converted list is emitted in its place.
 */
package app.connectiondetail.sync

import app.activity.Prompt
import app.dto.PromptJoinedLocalDto
import app.prompts.model.PromptRemoteMapper
import kotlinx.coroutines.flow.FlowCollector

class PromptsMapCollector(
        private val collector: FlowCollector<List<Prompt>>,
        private val promptMapper: PromptRemoteMapper
): FlowCollector<List<PromptJoinedLocalDto>>{
    override suspend fun emit(it: List<PromptJoinedLocalDto>) {
        val list = promptMapper.mapLocals(it)
        collector.emit(list)
    }
}
