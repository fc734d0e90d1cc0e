/*
 * Builds an organization connection together with its relationships and their properties from Room
 * relation queries, then maps the result to the domain model. Room fills relationships by matching
 * the connection GUID against each row's relatedConnectionGuid. It fills relationship properties
 * by matching the same GUID against organizationConnectionGuid. toOrganization then attaches each
 * property list to its relationship by relationship GUID.
 */
package app.cache.data

import androidx.room.Relation
import app.connections.model.OrganizationConnection
import app.connections.model.OrganizationConnectionWithRelationships
import app.connections.model.Relationship
import identifiers.Identifier
import java.util.UUID

data class OrganizationWithRelationshipsLocalDto(
  @JvmField
  val connection: OrganizationConnectionLocalDto,
  @Relation(parentColumn = "connectionGuid", entityColumn = "relatedConnectionGuid", entity = RelationshipLocalDto::class,)
  @JvmField
  val relationships: List<RelationshipLocalDto>,
  @Relation(parentColumn = "connectionGuid", entityColumn = "organizationConnectionGuid", entity = RelationshipPropertyLocalDto::class,)
  @JvmField
  val relationshipProperties: List<RelationshipPropertyLocalDto>
) {
  /**
   * Grouped once, on first use, so each relationship finds its properties with one map lookup
   * instead of scanning every property.
   */
  private val relationshipPropertiesById: Map<UUID, List<RelationshipPropertyLocalDto>> by lazy { relationshipProperties.groupBy(RelationshipPropertyLocalDto::relationshipGuid) }

  fun toOrganization(): OrganizationConnectionWithRelationships {
    val domainConnection: OrganizationConnection = connection.toConnection()
    // A relationship with no matching properties gets an empty list rather than failing.
    val domainRelationships = relationships
      .map { relationship ->
        val properties: List<RelationshipPropertyLocalDto> =
          relationshipPropertiesById[relationship.guid] ?: emptyList()

        Relationship(
          id = Identifier(value = relationship.guid),
          name = relationship.name,
          properties = properties.map(
            transform = RelationshipPropertyLocalDto::toRelationshipProperty
          ),
        )
      }

    return OrganizationConnectionWithRelationships(
      connection = domainConnection,
      relationships = domainRelationships
    )
  }
}
