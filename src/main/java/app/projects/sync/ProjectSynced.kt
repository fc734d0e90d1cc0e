/*
 * Groups the identifiers tied to one synced project: its connections, documents, linked documents
 * and prompts, each held as a list of typed UUID identifiers.
 */
package app.projects.sync

import app.activity.Prompt
import app.projects.Project
import identifiers.Identifier
import app.documents.model.Document
import app.connections.model.Connection
import java.util.UUID

data class ProjectSynced(
    val projectId: Identifier<Project, UUID>,
    val connectionIds: List<Identifier<Connection, UUID>>,
    val documentIds: List<Identifier<Document, UUID>>,
    val linkedDocumentIds: List<Identifier<Document, UUID>>,
    val promptIds: List<Identifier<Prompt, UUID>>,
)
