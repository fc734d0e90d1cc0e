/*
 * Forwards into a collector every non-null value the view model's repository observes for the
 * configured connection id. emitAll suspends until that flow completes or the collecting coroutine
 * is cancelled.
 */
package o7

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

internal class ConnectionStateFlatMap(
    private val viewModel: ConnectionProjectsViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        configuration: ConnectionProjectsViewModel.Configuration,
    ) {
        collector.emitAll(
            viewModel.repository.observe(configuration.connectionId).filterNotNull(),
        )
    }
}
