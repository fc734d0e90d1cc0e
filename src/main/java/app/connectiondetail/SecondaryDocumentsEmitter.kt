/*
 * Replays the view model's cached non-team documents at collection start. When the cache is still
 * null nothing is emitted, and downstream waits for the repository's first list.
 */
package app.connectiondetail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import app.documents.model.Document
import kotlinx.coroutines.flow.FlowCollector

class SecondaryDocumentsEmitter(
    private val owner: ConnectionDetailViewModel
) {
    suspend fun invoke(collector: FlowCollector<List<Document>>) {
        val documents = owner.secondaryDocuments
        if (documents != null) {
            collector.emit(documents)
        }
    }
}
