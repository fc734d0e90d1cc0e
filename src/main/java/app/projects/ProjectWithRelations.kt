/*
 * Immutable snapshot of a project with typed ids of its related connections, explicit and implicit
 * documents, and prompts, but no property values.
 */
package app.projects

import app.activity.Prompt
import identifiers.Identifier
import app.connections.model.Connection
import app.documents.model.Document
import java.util.UUID

data class ProjectWithRelations(
    val project: Project,
    val relatedConnections: List<Identifier<Connection, UUID>>,
    val explicitDocuments: List<Identifier<Document, UUID>>,
    val implicitDocuments: List<Identifier<Document, UUID>>,
    val relatedPrompts: List<Identifier<Prompt, UUID>>,
)
