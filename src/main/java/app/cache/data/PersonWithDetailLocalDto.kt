/*
 * Room result type that loads one person connection with its optional user and its related rows,
 * and maps them to the domain PersonConnectionWithDetail.
 */
package app.cache.data

import androidx.room.Embedded
import androidx.room.Relation
import app.connections.model.PersonConnectionWithDetail
import app.db.ProjectConnectionRelationLocalDto
import app.model.user.UserLocalDto
import identifiers.Identifier

/**
 * Room fills connection and user from the queried row's columns, and each list by a separate query
 * matching the row's guid. Relationships and properties match on connection_guid, projects on
 * user_guid. user becomes null when all of its columns are null.
 */
data class PersonWithDetailLocalDto(
    @Embedded
    @JvmField
    val connection: PersonConnectionLocalDto,
    @Embedded val user: UserLocalDto?,

    @Relation(
        entity = RelationshipLocalDto::class,
        parentColumn = "guid",
        entityColumn = "connection_guid"
    )
    @JvmField
    val relationships: List<RelationshipLocalDto>,

    @Relation(
        entity = RelationshipPropertyLocalDto::class,
        parentColumn = "guid",
        entityColumn = "connection_guid"
    )
    @JvmField
    val relationshipProperties: List<RelationshipPropertyLocalDto>,

    @Relation(
        entity = ProjectConnectionRelationLocalDto::class,
        parentColumn = "guid",
        entityColumn = "user_guid"
    )
    @JvmField
    val relatedProjects: List<ProjectConnectionRelationLocalDto>
) {
    fun toDto(): PersonConnectionWithDetail {
        val connectionWithDetail = PersonWithRelationshipsLocalDto(
            connection, user, relationships, relationshipProperties
        ).toDomain()

        // Each related project row gives one Identifier from its projectGuid, in list order; an
        // empty list gives no ids.
        return PersonConnectionWithDetail(
            connectionWithDetail.connection,
            relationships = connectionWithDetail.relationships,
            relatedProjectIds = relatedProjects.map { Identifier(it.projectGuid) }
        )
    }
}
