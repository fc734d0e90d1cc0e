/*
 * Builds the request body that sets a document's connection, project and tag links by UUID. Each
 * factory function swaps in one caller-supplied list of identifiers and copies the other two lists
 * from the given Document, so changing one relation keeps the others unchanged. The relation types
 * are written as {"id": ...} objects by the matching adapters in this package.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonClass
import app.connections.model.Connection
import app.documents.model.Document
import identifiers.Identifier
import app.projects.Project
import java.util.UUID

/**
 * Only id is non-null; every factory leaves title and is_team_visible null, and the snake_case
 * property name is used as the JSON key unchanged.
 */
@JsonClass(generateAdapter = true)
data class DocumentDetailsRequestRemoteDto(
    val id: UUID,
    val title: String?,
    val relations: Relations?,
    val is_team_visible: Boolean?
) {

    object RequestFactory {
        /**
         * Example: a document with project p1 and explicit tag t1, called with connections c1 and
         * c2, gives connections [c1, c2], projects [p1] and tags [t1]; the document's own
         * connectionIds are not used.
         */
        fun fromDocumentWithConnections(
            document: Document,
            connectionIds: List<Identifier<Connection, UUID>>
        ) = DocumentDetailsRequestRemoteDto(
            id = document.id.value,
            title = null,
            relations = Relations(
                connections = connectionIds.map { connectionId -> ConnectionRelation(connectionId.value) },
                projects = document.projectIds.map { projectId -> ProjectRelation(projectId.value) },
                tags = document.explicitTags.map { tag -> TagRelation(tag.tagId.value) }
            ),
            is_team_visible = null
        )

        /**
         * The projectIds argument replaces the document's projects, while its connectionIds and
         * explicitTags are copied over.
         */
        fun fromDocumentWithProjects(
            document: Document,
            projectIds: List<Identifier<Project, UUID>>
        ) = DocumentDetailsRequestRemoteDto(
            id = document.id.value,
            title = null,
            relations = Relations(
                connections = document.connectionIds.map { connectionId -> ConnectionRelation(connectionId.value) },
                projects = projectIds.map { projectId ->
                    ProjectRelation(
                        projectId.value
                    )
                },
                tags = document.explicitTags.map { tag -> TagRelation(tag.tagId.value) }
            ),
            is_team_visible = null
        )

        /**
         * The star projection accepts identifiers with any owner type, and only their UUIDs are
         * sent; they replace the document's explicitTags.
         */
        fun fromDocumentWithTags(
            document: Document,
            tagIds: List<Identifier<*, UUID>>
        ) = DocumentDetailsRequestRemoteDto(
            id = document.id.value,
            title = null,
            relations = Relations(
                connections = document.connectionIds.map { connectionId -> ConnectionRelation(connectionId.value) },
                projects = document.projectIds.map { projectId -> ProjectRelation(projectId.value) },
                tags = tagIds.map { tagId -> TagRelation(tagId.value) }
            ),
            is_team_visible = null
        )
    }

    /**
     * Each list is nullable, but the factories always fill all three, so an empty source list
     * becomes an empty array and not null.
     */
    @JsonClass(generateAdapter = true)
    data class Relations(
        val connections: List<ConnectionRelation>?,
        val projects: List<ProjectRelation>?,
        val tags: List<TagRelation>?
    )

    @JsonClass(generateAdapter = true)
    data class ConnectionRelation(val id: UUID)

    @JsonClass(generateAdapter = true)
    data class ProjectRelation(val id: UUID)

    @JsonClass(generateAdapter = true)
    data class TagRelation(val id: UUID)
}
