/*
 * Turns one document list into view items. The project provider builds grouped items for the
 * project-documents context, and FlattenCollector merges each emitted group list into one flat
 * list.
 */
package app.projects.documents

import app.documents.model.Document
import app.view.BaseItem
import app.view.ItemContext
import com.brivotor.app.projects.ui.documents.ProjectDocumentsViewModel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentsListFlatMapFlow(
    private val collector: FlowCollector<List<BaseItem>>,
    private val viewModel: ProjectDocumentsViewModel,
    private val lists: List<Document>
) {
    suspend fun transform() {


        val flow = viewModel.projectProvider.buildDocumentList(ItemContext.ProjectDocuments, lists)
        // Throws CancellationException if the coroutine is already cancelled, so a superseded list
        // is never collected.
        currentCoroutineContext().ensureActive()
        flow
            .collect(FlattenCollector(collector))
    }


}
