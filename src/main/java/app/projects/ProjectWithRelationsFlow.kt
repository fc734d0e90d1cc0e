/*
 * Maps each local project-with-relations row from upstream into a ProjectWithRelations for the
 * caller's collector, one output per upstream emission. It builds the Project the same way as the
 * detailed flow but carries no properties.
 */
package app.projects

import identifiers.Identifier
import app.db.ProjectWithRelationsReadLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectWithRelationsFlow(
    private val upstream: Flow<ProjectWithRelationsReadLocalDto>,
) : Flow<ProjectWithRelations> {

    override suspend fun collect(collector: FlowCollector<ProjectWithRelations>) {
        upstream.collect(
            ProjectWithRelationsCollector(downstream = collector)
        )
    }

    private class ProjectWithRelationsCollector(
        private val downstream: FlowCollector<ProjectWithRelations>
    ) : FlowCollector<ProjectWithRelationsReadLocalDto> {

        override suspend fun emit(value: ProjectWithRelationsReadLocalDto) {
            val dbProject = value.project
            val projectModel = Project(
                id = Identifier(dbProject.guid),
                name = dbProject.name,
                description = dbProject.description,
                status = when {
                    // Archived takes precedence over cancelled when both flags are set; with
                    // neither set the status is ACTIVE.
                    dbProject.isArchived -> ProjectStatus.ARCHIVED
                    dbProject.isCancelled -> ProjectStatus.CANCELLED
                    else -> ProjectStatus.ACTIVE
                },
                createdBy = value.user?.toUser(),
                createdAt = dbProject.createdAt
            )
            // Each guid list is wrapped in Identifier in its original order, so ordering and
            // duplicates from the row pass through unchanged.
            downstream.emit(
                ProjectWithRelations(
                    project = projectModel,
                    relatedConnections = value.connectionGuids.map { Identifier(it) },
                    explicitDocuments = value.explicitDocumentGuids.map { Identifier(it) },
                    implicitDocuments = value.implicitDocumentGuids.map { Identifier(it) },
                    relatedPrompts = value.promptGuids.map { Identifier(it) }
                )
            )
        }
    }
}
