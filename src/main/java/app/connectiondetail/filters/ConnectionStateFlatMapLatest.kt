/*
 * Body run for each filter configuration: it passes the repository's stream for that
 * configuration's connection id through o0_2 and forwards every connection it emits to the
 * collector.
 */
package app.connectiondetail.filters

import app.connections.model.Connection
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.o0_2

class ConnectionStateFlatMapLatest(
    val viewModel: ConnectionPromptsFiltersViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Connection?>,
        config: ConnectionPromptsFiltersViewModel.Configuration,
    ) {
        collector.emitAll(
            o0_2(viewModel.connectionRepository.observeConnection(config.connectionId))
        )
    }
}
