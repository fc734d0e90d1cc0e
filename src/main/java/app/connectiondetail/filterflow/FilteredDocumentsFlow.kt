/*
 * A cold flow of documents narrowed to the selected tags. Each collection subscribes to the stream
 * holder and filters every list it delivers through the team repository. It then emits the result
 * to the caller's collector, one output per incoming list.
 */
package app.connectiondetail.filterflow

import app.browser.DocumentFilters
import app.connectiondetail.sync.DocumentsStreamHolder
import app.documents.model.Document
import com.brivotor.app.connectiondetail.ui.documents.filters.ConnectionDocumentsFiltersViewModel
import com.brivotor.app.connectiondetail.ui.documents.filters.ConnectionDocumentsFiltersViewModel.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredDocumentsFlow(
    private val source: DocumentsStreamHolder,
    private val filters: ConnectionDocumentsFiltersViewModel,
    private val filterState: Configuration
) : Flow<List<Document>> {

    override suspend fun collect(collector: FlowCollector<List<Document>>) {
        // Tag ids are read again for each incoming list, and a null hierarchy gives an empty
        // selection.
        source.collect { documents ->
            val filtered: List<Document> = DocumentFilters.filterDocuments(
                repository = filters.teamRepository,
                allDocuments = documents,
                selectedTagIds = filterState.tagHierarchy?.allTagIds().orEmpty()
            )
            collector.emit(filtered)
        }
    }
}
