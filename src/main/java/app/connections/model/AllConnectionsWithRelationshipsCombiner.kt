/*
 * Concatenates two lists of connections with relationships into a new list.
 */
package app.connections.model

class AllConnectionsWithRelationshipsCombiner {
    suspend operator fun invoke(
        l1: List<ConnectionWithRelationships>,
        l2: List<ConnectionWithRelationships>
    ): List<ConnectionWithRelationships> {
        // The result holds every item of l2 first, then every item of l1; duplicates are kept.
        return l2 + l1
    }
}
