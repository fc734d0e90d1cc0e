/*
 * Forwards every value from the view model's propertySyncer, observed for the given connection's
 * relationships, into a collector. ProjectsStateInitializer calls it once per connection inside
 * transformLatest.
 */
package o7

import app.connections.model.ConnectionWithRelationships
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ProjectsStateFlatMap(
    private val viewModel: ConnectionProjectsViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        connection: ConnectionWithRelationships,
    ) {
        collector.emitAll(
            viewModel.propertySyncer.observe(connection.relationships),
        )
    }
}
