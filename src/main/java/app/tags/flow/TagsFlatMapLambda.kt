/*
 * Each invocation observes all tags in the local source, wraps that flow with distinctFlow, and
 * collects it into the downstream collector through TagsCollector.
 */
package app.tags.flow

import app.theme.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

class TagsFlatMapLambda(
    private val repository: TagsRepository,
) : FlatMapLambda<TagRemoteDto> {
    override suspend fun invoke(
        downstream: FlowCollector<List<TagRemoteDto>>,
        value: Boolean,
    ) {
        val tags = FlowUtils.distinctFlow(repository.localSource.observeAll())
        FlowUtils.checkCollector(downstream)
        tags.collect(TagsCollector(downstream))
    }
}
