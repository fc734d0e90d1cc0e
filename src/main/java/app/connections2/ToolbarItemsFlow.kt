/*
 * Flattens each upstream list of connections into one list of all their relationships.
 */
package app.connections2

import app.connections.model.ConnectionWithRelationships
import app.connections.model.Relationship
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarItemsFlow(
    private val upstream: Flow<List<ConnectionWithRelationships>>,
) : Flow<List<Relationship>> {
    override suspend fun collect(collector: FlowCollector<List<Relationship>>) {
        upstream.collect { connections ->
            collector.emit(
                connections.flatMap { connection -> connection.relationships }
            )
        }
    }
}
