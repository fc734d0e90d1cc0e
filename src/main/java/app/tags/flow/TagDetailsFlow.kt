/*
 * Converts a flow of nullable tag-detail DTOs into nullable TagDetails one value at a time.
 * Collecting this flow collects upstream once and forwards exactly one result for each upstream
 * emission, so nothing is filtered out.
 */
package app.tags.flow

import app.model.tag.TagDetailsLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TagDetailsFlow(
    private val upstream: Flow<TagDetailsLocalDto?>,
) : Flow<TagDetails?> {
    override suspend fun collect(downstream: FlowCollector<TagDetails?>) {
        upstream.collect(TagDetailsCollector(downstream))
    }

    class TagDetailsCollector(
        private val downstream: FlowCollector<TagDetails?>,
    ) : FlowCollector<TagDetailsLocalDto?> {
        override suspend fun emit(value: TagDetailsLocalDto?) {
            downstream.emit(
                value?.let {
                    // A null DTO and a type label matching no TagType both emit null rather than
                    // being skipped; for example "Team" yields TEAM, but "team" yields null
                    // because lookup is exact.
                    TagType
                        .fromLabel(it.type)
                        ?.let { type ->
                            TagDetails(
                                tag = it.toTag(type),
                                count = it.count,
                                activeCount = it.activeCount,
                            )
                        }
                }
            )
        }
    }
}
