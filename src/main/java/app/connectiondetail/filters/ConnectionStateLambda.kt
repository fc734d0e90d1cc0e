package app.connectiondetail.filters

import androidx.compose.ui.platform.l4_2
import app.connections.model.Connection
import app.coroutines.SharingDefaults
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.o0_2
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Builds the connection state: follows the filter state and switches to the
 * connection stream of the latest configuration.
 */
class ConnectionStateLambda(
    val viewModel: ConnectionPromptsFiltersViewModel,
) : Function0<StateFlow<Connection?>> {

    /**
     * transformLatest cancels the previous connection stream whenever the filter state emits, and
     * the StateFlow starts at null before any connection arrives.
     */
    override fun invoke(): StateFlow<Connection?> {
        val s = viewModel.filterState
        return o0_2(s).transformLatest { configuration ->
            ConnectionStateFlatMapLatest(viewModel)(this, configuration)
        }.stateIn(l4_2.m(viewModel), SharingDefaults.started(), null)
    }
}
