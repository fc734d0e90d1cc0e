/*
 * Exposes the grouped prompt flow built by promptsStream as Flow<List<Prompt>>. Collecting it
 * collects the wrapped flow through PromptsCollector, which flattens each list of groups into one
 * list.
 */
package app.connectiondetail.sync

import app.activity.Prompt
import app.flow.PromptFlow
import app.flow.asPromptFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptsStreamHolder(
        private val flow: PromptFlow
): Flow<List<Prompt>>{

    /** Over a flow of grouped prompts. */
    constructor(flow: Flow<*>) : this(flow.asPromptFlow())


    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        flow.collect(
                PromptsCollector(collector)
        )
    }

}
