/*
 * Value holder for one person and its relationships under the ConnectionWithRelationships type.
 * Equality and hashing use both properties.
 */
package app.connections.model

/**
 * Person connection with its relationships.
 */
class PersonConnectionWithRelationships(
        override val connection: PersonConnection,
        override val relationships: List<Relationship>,
) : ConnectionWithRelationships() {

    override fun toString(): String {
        return "PersonConnectionWithRelationships(connection=" + this.connection + ", relationships=" + this.relationships + ")"
    }

    /**
     * Example: a connection hash of 2 and a relationships hash of 3 give 2*31+3 = 65.
     */
    override fun hashCode(): Int {
        val result = this.connection.hashCode()
        return result * 31 + (this.relationships.hashCode())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PersonConnectionWithRelationships) {
            return false
        }
        if (this.connection != other.connection) {
            return false
        }
        // Relationship lists must match element by element, in the same order.
        return this.relationships == other.relationships
    }
}
