package app.tags.flow

import app.model.tag.TagDetailsLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each TagDetailsLocalDto to a Tag, or to null when there is no dto
 * or its type is not known.
 */
class TagStreamFlow(private val source: Flow<TagDetailsLocalDto>) : Flow<Tag?> {
    /**
     * Each collection builds a fresh TagStreamCollector, so every collector of this flow triggers
     * its own collection of the source.
     */
    override suspend fun collect(collector: FlowCollector<Tag?>) {
        val safeCollector = TagStreamCollector<TagDetailsLocalDto>(collector)
        source.collect(safeCollector)
    }
}
