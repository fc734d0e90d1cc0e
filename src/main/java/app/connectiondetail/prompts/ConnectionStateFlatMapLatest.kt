package app.connectiondetail.prompts

import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Body of a flatMapLatest step that maps each configuration to its connection stream.
 */
class ConnectionStateFlatMapLatest(private val viewModel: ConnectionPromptsViewModel) {
    // Switches to the stream that belongs to the latest state value
    suspend operator fun invoke(upstream: FlowCollector<Any?>, stateValue: Any?) {
        // Throws ClassCastException if the state value is not a Configuration.
        val state = stateValue as ConnectionPromptsViewModel.Configuration
        upstream.emitAll(viewModel.connectionRepository.connectionStream(state.connectionId))
    }
}
