package app.cache.data

import app.connections.model.OrganizationConnectionWithDetail
import app.db.ProjectConnectionRelationLocalDto
import identifiers.Identifier

/**
 * DTO carrying a detail organization with relationships and related projects.
 */
data class OrganizationWithDetailLocalDto(
    @JvmField
    val connection: OrganizationConnectionLocalDto,
    @JvmField
    val relationships: List<RelationshipLocalDto>,
    @JvmField
    val relationshipProperties: List<RelationshipPropertyLocalDto>,
    @JvmField
    val relatedProjects: List<ProjectConnectionRelationLocalDto>,
) {
    /**
     * Converts this local DTO to the domain [OrganizationConnectionWithDetail] model.
     */
    fun toDomain(): OrganizationConnectionWithDetail {
        // Project rows are left out here because that conversion has no place for them.
        val base =
            OrganizationWithRelationshipsLocalDto(
                connection = connection,
                relationships = relationships,
                relationshipProperties = relationshipProperties,
            )
        val domain = base.toOrganization()
        // Project ids keep the order and any duplicates of relatedProjects; none gives an empty
        // list.
        return OrganizationConnectionWithDetail(
            connection = domain.connection,
            relationships = domain.relationships,
            relatedProjectIds = relatedProjects.map { Identifier(it.projectGuid) },
        )
    }
}
