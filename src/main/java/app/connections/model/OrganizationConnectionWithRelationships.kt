/*
 * The organization case of ConnectionWithRelationships, narrowing connection to
 * OrganizationConnection.
 */
package app.connections.model

data class OrganizationConnectionWithRelationships(
    override val connection: OrganizationConnection,
    override val relationships: List<Relationship>
) : ConnectionWithRelationships() {

}
