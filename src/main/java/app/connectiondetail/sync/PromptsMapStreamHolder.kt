/*
 * Turns a flow of joined prompt rows into Flow<List<Prompt>> by collecting it through
 * PromptsMapCollector, so mapping happens for each emission during collection. The secondary
 * constructor accepts any Flow<*> through asPromptFlow, so the row type is not checked at compile
 * time.
 */
package app.connectiondetail.sync

import app.activity.Prompt
import app.flow.PromptFlow
import app.flow.asPromptFlow
import app.prompts.model.PromptRemoteMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptsMapStreamHolder(
        private val flow: PromptFlow,
        private val promptMapper: PromptRemoteMapper

): Flow<List<Prompt>>{

    /** Over a flow of joined prompt rows. */
    constructor(flow: Flow<*>, promptMapper: PromptRemoteMapper) : this(flow.asPromptFlow(), promptMapper)
    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        flow.collect(
                PromptsMapCollector(
                        collector,
                        promptMapper
                )
        )
    }

}
