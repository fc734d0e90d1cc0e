package app.connectiondetail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Maps a configuration emission to the connection flow for its connection id
 * and emits all of that flow's values.
 */
class ConnectionStateFlatMapper(
    private val viewModel: ConnectionDetailViewModel,
) {
    /**
     * Each configuration yields the connection stream for its connection id.
     */
    suspend fun flatMap(
        collector: FlowCollector<Any?>,
        upstreamValue: ConnectionDetailViewModel.Configuration,
    ) {
        val flow = viewModel.connectionRepository.observeConnection(upstreamValue.connectionId)
        // Suspends until the connection flow completes, forwarding every value.
        collector.emitAll(flow)
    }
}
