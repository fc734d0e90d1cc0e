/*
 * Converts one remote project payload into the local write bundle: the project row plus link rows
 * to contacts, documents, messages and property values, each keyed by the remote project guid. The
 * single method reads the payload once and builds each list on its own. A missing relates_to or
 * properties section becomes an empty list, never null, so the write bundle gets a non-null list
 * in every relation field.
 */
package app.projects

import app.db.ProjectConnectionRelationLocalDto
import app.db.ProjectExplicitDocumentLocalDto
import app.db.ProjectImplicitDocumentLocalDto
import app.db.ProjectLocalDto
import app.db.ProjectPromptRelationLocalDto
import app.db.ProjectPropertyValueLocalDto
import app.db.ProjectWriteLocalDto
import com.brivotor.app.projects.model.remote.ProjectRemoteDto

object ProjectMapper {

    fun fromRemote(dto: ProjectRemoteDto): ProjectWriteLocalDto {
        val projectId = dto.project_guid

        // An empty or null description is stored as null, so an empty string and an absent value
        // read back the same way.
        val project = ProjectLocalDto(
            guid = projectId,
            name = dto.name,
            description = dto.description.takeIf { !it.isNullOrEmpty() },
            isArchived = dto.is_archived,
            isCancelled = dto.is_cancelled,
            createdBy = dto.created_by,
            createdAt = dto.created_date
        )

        val relates = dto.relates_to

        val connectionRelations = relates?.contacts
            ?.map { ProjectConnectionRelationLocalDto(projectGuid = projectId, connectionGuid = it.id) }
            ?: emptyList()

        // Bit 0b10 of relationship_type marks an implicit link and bit 0b01 an explicit one,
        // tested separately: a type of 3 yields a row in both lists, 2 only an implicit row, 0
        // neither.
        val docsImplicit = relates?.documents
            ?.filter { (it.relationship_type and 0b10) == 0b10 }
            ?.map { ProjectImplicitDocumentLocalDto(projectGuid = projectId, documentGuid = it.id) }
            ?: emptyList()

        val docsExplicit = relates?.documents
            ?.filter { (it.relationship_type and 0b01) == 0b01 }
            ?.map { ProjectExplicitDocumentLocalDto(projectGuid = projectId, documentGuid = it.id) }
            ?: emptyList()

        val promptRelations = relates?.messages
            ?.map { ProjectPromptRelationLocalDto(projectGuid = projectId, promptGuid = it.id) }
            ?: emptyList()

        val propertyValues = dto.properties
            ?.map { prop ->
                ProjectPropertyValueLocalDto(
                    projectGuid = projectId,
                    propertyGuid = prop.id,
                    value = prop.value
                )
            }
            ?: emptyList()

        return ProjectWriteLocalDto(
            project = project,
            connectionRelations = connectionRelations,
            explicitDocuments = docsExplicit,
            implicitDocuments = docsImplicit,
            promptRelations = promptRelations,
            propertyValues = propertyValues
        )
    }
}
