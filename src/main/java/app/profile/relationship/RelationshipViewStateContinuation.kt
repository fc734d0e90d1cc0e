/*
 * Feeds the relationship named by the configuration's id and connection id into the given
 * collector. The view model's repository dao supplies a properties stream and a relationship
 * stream. combine re-runs the mapper with the latest value of each whenever either one emits.
 * FlowHelpers.ensureActive is called on the collector before collection starts, and each result
 * goes through a stream collector to the caller.
 */
package app.profile.relationship

import app.cache.data.RelationshipStreamMapper
import com.brivotor.app.profile.ui.relationship.RelationshipViewModel
import app.connections.model.Relationship
import app.connections.model.RelationshipStreamCollector
import helpers.FlowHelpers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class RelationshipViewStateContinuation (
    private val viewModel               : RelationshipViewModel
) {
    suspend operator fun invoke(
        collector   : FlowCollector<Relationship?>,
        args        : RelationshipViewModel.Configuration2
    ) = viewModel
        // Get dao.
        .relationshipRepository
        .dao
        // Create flows.
        .let { dao ->
            val relationId      = args.id.value
            val connectionId    = args.connectionId.value

            FlowHelpers.wrap(combine(
                dao.relationshipPropertiesStream(relationId, connectionId),
                dao.relationshipStream(relationId, connectionId),
                RelationshipStreamMapper(null)
            ))
        }
        .also { FlowHelpers.ensureActive(collector) }
        .collect(RelationshipStreamCollector(collector))
}
