/*
 * Adapts a stream of document lists: each list collected from connectionFlow is passed through the
 * view model's stringProvider.cells together with the configuration's tag ids, and the returned
 * list is emitted downstream. Nothing runs until collect is called, and each collect starts a
 * fresh collection of the wrapped flow.
 */
package app.connectiondetail.documents

import app.documents.model.Document
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsViewModel

class ConnectionDataFlow(
        private val connectionFlow: kotlinx.coroutines.flow.Flow<List<Document>>,
        private val viewModel: ConnectionDocumentsViewModel,
        private val connectionParams: ConnectionDocumentsViewModel.Configuration
) : kotlinx.coroutines.flow.Flow<List<Document>> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<Document>>) {
        connectionFlow.collect(ConnectionDataFlowCollector(collector, viewModel, connectionParams))
    }

    class ConnectionDataFlowCollector(
        private val collector: kotlinx.coroutines.flow.FlowCollector<List<Document>>,
        private val viewModel: ConnectionDocumentsViewModel,
        private val connectionParams: ConnectionDocumentsViewModel.Configuration
    ) : kotlinx.coroutines.flow.FlowCollector<List<Document>> {
        override suspend fun emit(value: List<Document>) {
            // Tag ids come from the configuration's tag hierarchy; without a hierarchy an empty
            // list is passed instead of skipping the emission.
            collector.emit(
                    viewModel.stringProvider.cells(
                            value,
                            connectionParams.tagHierarchy?.allTagIds().orEmpty()
                    )
            )
        }
    }
}
