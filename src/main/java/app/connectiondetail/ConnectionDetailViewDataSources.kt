/*
 * Gives the connection detail screen's view data builder short names for what it reads: the view
 * model's mapper, and that mapper's resources, prompt mapper and document cell factory. Each entry
 * is a getter or a one-line call that forwards to a member, so reading one creates nothing and
 * returns what the receiver holds at that moment.
 */
package app.connectiondetail

import app.connectiondetail.documents2.DocumentCellViewData
import app.connectiondetail.documents2.DocumentVersionCellViewDataFactory
import app.documents.model.Document
import app.model.user.User
import app.prompts.cell.PromptMapper
import app.resources2.ResourceProvider
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import documents.DocumentId

/*
 * The names under which ConnectionViewDataBuilder reads the view model's mappers: the view model's
 * ToolbarStateMapper holds the prompt mapper, the document cell factory and the resources.
 */

val ConnectionDetailViewModel.viewDataBuilder: ToolbarStateMapper get() = connectionMapper

/**
 * All three getters read from the same ToolbarStateMapper, so the view data builder and the view
 * model work with one set of mappers and one resource provider.
 */
val ToolbarStateMapper.resources: ResourceProvider get() = resourcesReader

val ToolbarStateMapper.promptMapper: PromptMapper get() = connectionSource

val ToolbarStateMapper.documentMapper: DocumentVersionCellViewDataFactory get() = connectionMapper

/** The documents as cells; a document whose latest version is downloading shows the progress. */
fun DocumentVersionCellViewDataFactory.mapDocuments(
    documents: List<Document>,
    ongoingDownloads: Set<DocumentId>,
): List<DocumentCellViewData> = createCellViewData(documents, ongoingDownloads)

/** The user's name as shown for a person without a name of their own. */
val User.name: String? get() = displayName ?: fullName
