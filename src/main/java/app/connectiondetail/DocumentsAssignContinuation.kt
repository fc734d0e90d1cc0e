/*
 * Stores each team-mode documents emission on the view model, for DocumentsEmitter to replay.
 */
package app.connectiondetail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import app.documents.model.Document

class DocumentsAssignContinuation(private val target: ConnectionDetailViewModel) {
    fun invoke(value: List<Document>) {
        target.documents = value
    }
}
