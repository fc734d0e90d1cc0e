/*
 * Adapts a flow of project-document rows into a flow of Document lists: each collect wraps the
 * caller's collector in a private one that converts every upstream list.
 */
package app.projects

import app.db.ProjectDocumentReadLocalDto
import app.documents.model.Document
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectDocumentsFlow(
    private val upstream: Flow<List<ProjectDocumentReadLocalDto>>
) : Flow<List<Document>> {

    override suspend fun collect(collector: FlowCollector<List<Document>>) {
        upstream.collect(
            ProjectDocumentsCollector(downstream = collector)
        )
    }

    private class ProjectDocumentsCollector(
        private val downstream: FlowCollector<List<Document>>
    ) : FlowCollector<List<ProjectDocumentReadLocalDto>> {

        override suspend fun emit(value: List<ProjectDocumentReadLocalDto>) {
            // Rows whose document is null are skipped, so an empty or all-null input still emits
            // an empty list.
            val documents = value.mapNotNull { it.document?.toDocumentModel(null, null) }
            downstream.emit(documents)
        }
    }
}
