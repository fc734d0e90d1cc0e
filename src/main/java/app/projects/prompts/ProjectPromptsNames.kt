package app.projects.prompts

import app.connections.model.Connection
import app.projects.Project
import app.projects.ProjectRepository
import app.projects.ProjectWithRelations
import kotlinx.coroutines.flow.Flow
import identifiers.Identifier
import java.util.UUID

/** The connection's id. */
internal val Connection.id: Identifier<Connection, UUID> get() = connectionId

/** The project with its relations (connections, documents, prompts), as it changes. */
internal fun ProjectRepository.observeWithRelations(id: Identifier<Project, UUID>): Flow<ProjectWithRelations> = observeProject(id)
