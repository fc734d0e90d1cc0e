package app.connections.model

class AllConnectionsWithRelationshipsCombiner {
    suspend operator fun invoke(
        l1: List<ConnectionWithRelationships2>,
        l2: List<ConnectionWithRelationships2>
    ): List<ConnectionWithRelationships2> {
        // Entries of the second list come first, then the first list's entries.
        return l2 + l1
    }
}
