/*
 * Wraps a view-data stream so every emitted ConnectionDocumentsViewData reaches the downstream
 * collector as ViewState.Presenting; no other ViewState is produced here.
 */
package app.connectiondetail.documents

import app.views.ViewState
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsViewModel

class ViewStateFlow(
        private val upstream: kotlinx.coroutines.flow.Flow<ConnectionDocumentsViewData>,
        private val viewStateParams: ConnectionDocumentsViewModel.Outputs
) : kotlinx.coroutines.flow.Flow<ViewState<ConnectionDocumentsViewData>> {

    /**
     * Each collect subscribes to upstream anew, and upstream completion or errors pass through
     * unchanged.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<ViewState<ConnectionDocumentsViewData>>) {
        upstream.collect(ViewStateFlowCollector(collector, viewStateParams))
    }

    class ViewStateFlowCollector(
        private val collector: kotlinx.coroutines.flow.FlowCollector<ViewState<ConnectionDocumentsViewData>>,
        private val viewStateParams: ConnectionDocumentsViewModel.Outputs
    ) : kotlinx.coroutines.flow.FlowCollector<ConnectionDocumentsViewData> {
        /**
         * Values are forwarded one to one, in upstream order.
         */
        override suspend fun emit(value: ConnectionDocumentsViewData) {
            collector.emit(ViewState.Presenting(value))
        }
    }
}
