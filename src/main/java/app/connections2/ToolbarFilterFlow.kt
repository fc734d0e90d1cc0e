/*
 * Narrows each relationship list from upstream to the single relationship picked by the account
 * filter.
 */
package app.connections2

import app.connections.model.Relationship
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarFilterFlow(
    private val upstream: Flow<List<Relationship>>,
    private val accountFilter: Identifier<Relationship, UUID>,
) : Flow<Relationship?> {
    override suspend fun collect(collector: FlowCollector<Relationship?>) {
        upstream.collect { relationships ->
            collector.emit(relationships.find { it.id == accountFilter })
        }
    }
}
