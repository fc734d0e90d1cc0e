/*
 * Caches each non-team documents emission in the secondary field, kept apart from the team-mode
 * documents cache.
 */
package app.connectiondetail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import app.documents.model.Document

class SecondaryDocumentsAssignContinuation(
    private val viewModel: ConnectionDetailViewModel
) {
    fun invoke(emission: List<Document>) {
        viewModel.secondaryDocuments = emission
    }
}
