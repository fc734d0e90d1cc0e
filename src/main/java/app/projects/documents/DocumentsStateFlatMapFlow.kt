/*
 * Runs the project documents pipeline. It observes the project's documents from the repository,
 * filters each list by tags through DocumentsListFlow, turns the latest list into flat view items
 * with DocumentsListFlatMapFlow, and forwards them to the collector.
 */
package app.projects.documents

import app.view.BaseItem
import com.brivotor.app.projects.ui.documents.ProjectDocumentsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

internal class DocumentsStateFlatMapFlow(
    private val collector: FlowCollector<List<BaseItem>>,
    private val request: ProjectDocumentsViewModel.Configuration,
    private val viewModel: ProjectDocumentsViewModel
) {
    suspend fun transform() {
        val source = viewModel.documentRepository.observeDocuments(request.projectId)
        val outputs = DocumentsListFlow(source, viewModel, request)
        // Each new document list cancels the collection started for the previous one
        val flow: Flow<List<BaseItem>> = outputs.transformLatest { value ->
            DocumentsListFlatMapFlow(this, viewModel, value).transform()
        }
        // Suspends until the observed flow completes or the caller is cancelled.
        collector.emitAll(flow)
    }

}
