/*
 * Wraps a documents stream so that each emitted document list passes through
 * DocumentFilter.filterDocuments before it reaches the collector. The filter receives the view
 * model's team repository and the tag ids from the configuration's tag hierarchy. The
 * configuration is fixed when the stream is built, so a changed configuration needs a new stream.
 */
package app.connectiondetail.filterflow

import app.browser.DocumentFilter
import app.connectiondetail.sync.DocumentsStreamHolder
import app.documents.model.Document
import com.brivotor.app.connectiondetail.ui.documents.filters.ConnectionDocumentsFiltersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FiltersViewDataStream(
    private val upstream: DocumentsStreamHolder,
    private val viewModel: ConnectionDocumentsFiltersViewModel,
    private val state: ConnectionDocumentsFiltersViewModel.Configuration
) : Flow<List<Document>> {

    private class Collector(
        private val downstream: FlowCollector<List<Document>>,
        private val viewModel: ConnectionDocumentsFiltersViewModel,
        private val state: ConnectionDocumentsFiltersViewModel.Configuration
    ) : FlowCollector<List<Document>> {
        override suspend fun emit(value: List<Document>) {
            val documents = value
            val result = DocumentFilter.filterDocuments(
                viewModel.teamRepository,
                documents,
                state.tagHierarchy?.allTagIds() ?: emptyList()
            )
            downstream.emit(result)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<Document>>) {
        val documentsFlow = upstream as Flow<List<Document>>
        documentsFlow.collect(Collector(collector, viewModel, state))
    }
}
