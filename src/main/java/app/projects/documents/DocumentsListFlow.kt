/*
 * A cold flow that re-emits each document list from its source after filtering it by tags.
 * DocumentsListCollector passes every list to BrowseItems.filterByTags together with the view
 * model's uri resolver and the tag ids of the request's tag hierarchy. Each call to collect
 * subscribes to the source anew.
 */
package app.projects.documents

import app.projects.ProjectDocumentsFlow
import app.browser.BrowseItems
import app.documents.model.Document
import com.brivotor.app.projects.ui.documents.ProjectDocumentsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentsListFlow(
    private val source: Flow<List<Document>>,
    private val viewModel: ProjectDocumentsViewModel,
    private val request: ProjectDocumentsViewModel.Configuration
) : Flow<List<Document>> {
    override suspend fun collect(collector: FlowCollector<List<Document>>) {
        source.collect(DocumentsListCollector(collector, viewModel, request))
    }

    internal class DocumentsListCollector(
        private val collector: FlowCollector<List<Document>>,
        private val viewModel: ProjectDocumentsViewModel,
        private val request: ProjectDocumentsViewModel.Configuration
    ) : FlowCollector<List<Document>> {
        override suspend fun emit(value: List<Document>) {

            // A request without a tag hierarchy is passed on as an empty tag id list.
            collector.emit(
                BrowseItems.filterByTags(
                    viewModel.uriResolver,
                    value,
                    request.tagHierarchy?.allTagIds() ?: emptyList()
                )
            )
        }

    }
}
