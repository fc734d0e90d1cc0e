package app.cache.data

import app.connections.model.PersonConnectionWithRelationships
import app.connections.model.Relationship
import app.connections.model.RelationshipProperty
import app.model.user.UserLocalDto
import java.util.UUID
import identifiers.Identifier

/**
 * DTO carrying a [PersonConnectionLocalDto] with its joined [User] (if present),
 * its [RelationshipLocalDto]s, and the [RelationshipPropertyLocalDto]s for those relationships.
 */
data class PersonWithRelationshipsLocalDto(
    @JvmField
    val connection: PersonConnectionLocalDto,
    @JvmField
    val user: UserLocalDto?,
    @JvmField
    val relationships: List<RelationshipLocalDto>,
    @JvmField
    val relationshipProperties: List<RelationshipPropertyLocalDto>,
) {
    private val propertiesByRelationship = lazy(PropertiesGrouping())

    /**
     * Converts this local DTO to the domain [PersonConnectionWithRelationships] model.
     */
    fun toDomain(): PersonConnectionWithRelationships {
        // The joined user may be null, so the connection is converted together with whatever user
        // was found.
        val connectionDto = PersonConnectionJoinedLocalDto(connection, user)
        val personConnection = connectionDto.toPersonConnection()
        // Relationships keep their list order. A relationship with no matching properties gets an
        // empty list rather than null.
        val domainRelationships =
            relationships.map { rel ->
                val properties =
                    propertiesByRelationship.value[rel.guid]
                        ?.map { prop ->
                            RelationshipProperty(
                                id = Identifier(prop.guid),
                                name = prop.name,
                                value = prop.value,
                            )
                        } ?: emptyList()
                Relationship(
                    id = Identifier(rel.guid),
                    name = rel.name,
                    properties = properties,
                )
            }
        return PersonConnectionWithRelationships(
            connection = personConnection,
            relationships = domainRelationships,
        )
    }

    /**
     * Groups all [relationshipProperties] by their [RelationshipPropertyLocalDto.relationshipGuid]
     * into a map from relationship GUID to its list of properties.
     */
    private inner class PropertiesGrouping : () -> Map<UUID, MutableList<RelationshipPropertyLocalDto>> {
        /**
         * Groups [relationshipProperties] by relationship GUID.
         */
        override fun invoke() =
            buildMap<UUID, MutableList<RelationshipPropertyLocalDto>> {
                // Properties keep their list order within each group. A property whose
                // relationshipGuid matches no relationship is put in a group that nothing ever
                // reads.
                relationshipProperties.forEach { property ->
                    getOrPut(property.relationshipGuid) { mutableListOf() }.add(property)
                }
            }
    }
}
