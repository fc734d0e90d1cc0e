/*
 * Wraps every view-data emission from the upstream flow in ViewState.Presenting, so this flow only
 * ever yields presenting states. Collection is cold: each collect call starts a new upstream
 * collection through a fresh ViewStateCollector, which forwards each value as it arrives.
 */
package app.connectiondetail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.views.ViewState

class MappedViewStateFlow (
    private val upstream: Flow<ConnectionDetailViewData>,
    private val outputsMapper: ConnectionDetailViewModel.Outputs
    ) : Flow<ViewState<ConnectionDetailViewData>> {

    override suspend fun collect(collector: FlowCollector<ViewState<ConnectionDetailViewData>>) {
        upstream.collect(ViewStateCollector(collector, outputsMapper))
    }

    class ViewStateCollector (
        private val collector: FlowCollector<ViewState<ConnectionDetailViewData>>,
        private val outputsMapper: ConnectionDetailViewModel.Outputs,
    ): FlowCollector<ConnectionDetailViewData> {
        override suspend fun emit(value: ConnectionDetailViewData) {
            collector.emit(ViewState.Presenting(value))
        }
    }

}
