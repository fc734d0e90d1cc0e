/*
 * Pairs a person connection with its relationships and the identifiers of related projects, as a
 * ConnectionWithRelationships2 with value semantics. equals and hashCode both use connection,
 * relationships and relatedProjectIds, in that order.
 */
package app.connections.model

import identifiers.Identifier
import app.projects.Project
import java.util.UUID

class PersonConnectionWithDetail(
        override val connection: PersonConnection,
        override val relationships: List<Relationship>,
        val relatedProjectIds: List<Identifier<Project, UUID>>,
) : ConnectionWithRelationships2() {

    override fun toString(): String {
        return "PersonConnectionWithDetail(connection=" + this.connection + ", relationships=" + this.relationships + ", relatedProjectIds=" + this.relatedProjectIds + ")"
    }

    /**
     * Example: a connection hash of 2, a relationships hash of 3 and an ids hash of 4 give
     * (2*31+3)*31+4 = 2019.
     */
    override fun hashCode(): Int {
        val result = this.connection.hashCode()
        return (result * 31 + (this.relationships.hashCode())) * 31 + this.relatedProjectIds.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PersonConnectionWithDetail) {
            return false
        }
        if (this.connection != other.connection) {
            return false
        }
        if (this.relationships != other.relationships) {
            return false
        }
        // List equality depends on order, so the same project ids in a different order make the
        // objects unequal.
        return this.relatedProjectIds == other.relatedProjectIds
    }
}
