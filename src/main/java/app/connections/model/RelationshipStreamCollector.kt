/*
 * Builds a domain Relationship from each emitted joined relationship DTO, copying its guid and
 * name and turning every attached property into a RelationshipProperty. A null emission is passed
 * on as null.
 */
package app.connections.model

import app.cache.data.RelationshipJoinedLocalDto
import kotlinx.coroutines.flow.FlowCollector
import identifiers.Identifier

class RelationshipStreamCollector<T>(
    private val downstream: FlowCollector<Relationship?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val dto = value as RelationshipJoinedLocalDto?
        val domain = if (dto != null) {
            val relationship = dto.relationship
            // For example, a DTO with two properties gives a Relationship with two
            // RelationshipProperty items in the same order, and each guid is wrapped in an
            // Identifier.
            Relationship(
                id = Identifier(relationship.guid),
                name = relationship.name,
                properties = dto.properties.map { prop ->
                    RelationshipProperty(
                        id = Identifier(prop.guid),
                        name = prop.name,
                        value = prop.value
                    )
                }
            )
        } else null
        downstream.emit(domain)
    }
}
