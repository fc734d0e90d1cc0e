/*
 * Transforms a document-list stream in the same way as ConnectionDataFlow: each list collected
 * from connectionFlow goes through stringProvider.cells with the configuration's tag ids, and the
 * returned list is emitted to the downstream collector. ViewStateCombiner uses this type for the
 * team visibility mode.
 */
package app.connectiondetail.documents

import app.documents.model.Document
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsViewModel

class ConnectionViewDataFlow(
        private val connectionFlow: kotlinx.coroutines.flow.Flow<List<Document>>,
        private val viewModel: ConnectionDocumentsViewModel,
        private val connectionParams: ConnectionDocumentsViewModel.Configuration
) : kotlinx.coroutines.flow.Flow<List<Document>> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<Document>>) {
        connectionFlow.collect(ConnectionViewDataFlowCollector(collector, viewModel, connectionParams))
    }

    class ConnectionViewDataFlowCollector(
        private val collector: kotlinx.coroutines.flow.FlowCollector<List<Document>>,
        private val viewModel: ConnectionDocumentsViewModel,
        private val connectionParams: ConnectionDocumentsViewModel.Configuration
    ) : kotlinx.coroutines.flow.FlowCollector<List<Document>> {
        override suspend fun emit(value: List<Document>) {
            // A null tag hierarchy yields an empty tag-id list rather than dropping the emission.
            collector.emit(
                    viewModel.stringProvider.cells(
                            value,
                            connectionParams.tagHierarchy?.allTagIds().orEmpty()
                    )
            )
        }
    }
}
