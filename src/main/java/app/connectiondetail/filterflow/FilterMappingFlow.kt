/*
 * Wraps a downstream collector: each document list emitted into it becomes a tag section built for
 * the currently selected tags, and that section, as a list, is passed on to the wrapped collector.
 */
package app.connectiondetail.filterflow

import app.documents.model.Document
import com.brivotor.app.connectiondetail.ui.documents.filters.ConnectionDocumentsFiltersViewModel
import com.brivotor.app.connectiondetail.ui.documents.filters.ConnectionDocumentsFiltersViewModel.Configuration
import kotlinx.coroutines.flow.FlowCollector

internal class FilterMappingFlow(
    private val source: FlowCollector<List<Document>>,
    private val filters: ConnectionDocumentsFiltersViewModel,
    private val filterState: Configuration
) : FlowCollector<List<Document>> {

    override suspend fun emit(value: List<Document>) {
        // A null tag hierarchy counts as no selected tags.
        source.emit(
            filters.tagRepository.buildTagSection(
                selectedTagIds = filterState.tagHierarchy?.allTagIds().orEmpty(),
                documents = value
            ).toList()
        )
    }
}
