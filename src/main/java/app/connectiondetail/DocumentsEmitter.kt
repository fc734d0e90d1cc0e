/*
 * Replays the view model's cached team-mode documents at collection start. When nothing is cached
 * yet, it emits nothing and downstream waits for the repository.
 */
package app.connectiondetail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import app.documents.model.Document
import kotlinx.coroutines.flow.FlowCollector

class DocumentsEmitter (
    private val viewModel: ConnectionDetailViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<List<Document>>) {
        val documents = viewModel.documents
        if (documents != null) {
            collector.emit(documents)
        }
    }
}
