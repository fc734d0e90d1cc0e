/*
 * Wraps each upstream list of prompt guids as prompt identifiers.
 */
package app.db

import app.activity.Prompt
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

class PromptsForProjectFlow(
    private val upstream: Flow<List<UUID>>
) : Flow<List<Identifier<Prompt, UUID>>> {
    override suspend fun collect(collector: FlowCollector<List<Identifier<Prompt, UUID>>>) {
        // One emission per upstream list; an empty list emits an empty list and duplicates stay.
        upstream.collect { guids ->
            collector.emit(
                guids.map { g ->
                    Identifier(g)
                }
            )
        }
    }
}
