package app.connections.model

/**
 * Function that replaces all organization connections in the cache.
 */
class ReplaceOrganizationsFunction(private val receiver: ConnectionsCache) :
    (List<OrganizationConnectionWithRelationships>) -> Unit {
    /**
     * Delegates to the cache; the whole organization set is replaced with the given list.
     */
    override fun invoke(p1: List<OrganizationConnectionWithRelationships>) {
        receiver.replaceOrganizations(p1)
    }
}
