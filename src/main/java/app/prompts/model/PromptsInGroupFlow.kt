/*
 * Re-queries the prompts for one group tag each time the Boolean upstream emits, and emits them as
 * domain prompts with their comments.
 */
package app.prompts.model

import app.activity.ListFilterType
import app.activity.PromptWithComments
import app.card.PromptsWithCommentsInGroupFlow
import app.theme.FlowUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest

class PromptsInGroupFlow(
    private val upstream: Flow<Boolean>,
    private val repository: PromptsRepository,
    private val group: ListFilterType
) : Flow<List<PromptWithComments>> {
    override suspend fun collect(collector: FlowCollector<List<PromptWithComments>>) {
        // transformLatest cancels the previous group query when upstream emits again, so only the
        // newest trigger's results reach the collector; the Boolean value itself is ignored.
        upstream.transformLatest { _ ->
            val source = repository.dataSource.observePromptsByTag(group.code)
            val withComments = FlowUtils.distinctUntilChanged(PromptsWithCommentsInGroupFlow(source))
            FlowUtils.ensureActive(this)
            withComments.collect(PromptsInGroupCollector(this, repository.converter))
        }.collect(collector)
    }
}
