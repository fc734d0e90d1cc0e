package app.connectiondetail.sync

import app.activity.Prompt
import app.flow.PromptFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flattens the grouped prompt stream back into a single prompt list for callers.
 */
class PromptsStreamHolder(
        private val flow: PromptFlow
): Flow<List<Prompt>>{


    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        flow.collect(
                PromptsCollector(collector)
        )
    }

}
