package app.projects.detail

import app.connectiondetail.documents2.DocumentCellViewData
import app.connectiondetail.documents2.DocumentVersionCellViewDataFactory
import app.documents.model.Document
import app.prompts.cell.PromptMapper
import app.resources2.ResourceProvider
import identifiers.Identifier
import java.util.UUID

/**
 * What the project detail screen builds its cells and texts with: prompt cells ([projects]),
 * document cells ([users]) and strings ([preferences]).
 */
class ProjectDetailServices(
    val projects: PromptMapper,
    val users: DocumentVersionCellViewDataFactory,
    val preferences: ResourceProvider,
)

/**
 * Cells for the documents' latest versions, in the factory's order; [ongoingDownloads] holds the version ids
 * being downloaded, whose cells show progress.
 */
fun DocumentVersionCellViewDataFactory.documentCells(
    documents: List<Document>,
    ongoingDownloads: Set<Identifier<Document, UUID>>,
): List<DocumentCellViewData> =
    createCellViewData(documents.map { it.mostRecent }, ongoingDownloads.mapTo(HashSet()) { it.value })
