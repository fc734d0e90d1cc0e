/*
 * Maps each joined local project row set from upstream into a ProjectWithDetail and passes it to
 * the caller's collector, one output per upstream emission. The project's archived and cancelled
 * flags collapse into a single ProjectStatus. The creator is converted only when a user row is
 * present, and raw guids become typed identifiers.
 */
package app.projects

import identifiers.Identifier
import app.db.ProjectWithDetailReadLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectWithDetailFlow(
    private val upstream: Flow<ProjectWithDetailReadLocalDto>,
) : Flow<ProjectWithDetail> {

    override suspend fun collect(collector: FlowCollector<ProjectWithDetail>) {
        upstream.collect(
            ProjectWithDetailCollector(downstream = collector)
        )
    }

    private class ProjectWithDetailCollector(
        private val downstream: FlowCollector<ProjectWithDetail>
    ) : FlowCollector<ProjectWithDetailReadLocalDto> {

        override suspend fun emit(value: ProjectWithDetailReadLocalDto) {
            val dbProject = value.project
            val projectModel = Project(
                id = Identifier(dbProject.guid),
                name = dbProject.name,
                description = dbProject.description,
                status = when {
                    // Archived is checked first, so a row flagged both archived and cancelled
                    // reports ARCHIVED; neither flag gives ACTIVE.
                    dbProject.isArchived -> ProjectStatus.ARCHIVED
                    dbProject.isCancelled -> ProjectStatus.CANCELLED
                    else -> ProjectStatus.ACTIVE
                },
                createdBy = value.user?.toUser(),
                createdAt = dbProject.createdAt
            )
            // A property value whose definition is missing or has no name is dropped, so the
            // result can be shorter than value.properties.
            val properties = value.properties.mapNotNull {
                val propertyName = it.property?.name
                if (propertyName == null) return@mapNotNull null
                ProjectProperty(Identifier(it.propertyValue.propertyGuid), propertyName, it.propertyValue.value)
            }
            downstream.emit(
                ProjectWithDetail(
                    project = projectModel,
                    relatedConnections = value.connectionGuids.map { Identifier(it) },
                    explicitDocuments = value.explicitDocumentGuids.map { Identifier(it) },
                    implicitDocuments = value.implicitDocumentGuids.map { Identifier(it) },
                    relatedPrompts = value.promptGuids.map { Identifier(it) },
                    properties = properties
                )
            )
        }
    }
}
