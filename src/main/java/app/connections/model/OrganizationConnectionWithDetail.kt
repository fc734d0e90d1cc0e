/*
 * Holds an organization connection, its relationships and its related project IDs, with data-class
 * value equality.
 */
package app.connections.model

import app.projects.Project
import identifiers.Identifier
import java.util.UUID

data class OrganizationConnectionWithDetail(
    override val connection: OrganizationConnection,
    override val relationships: List<Relationship>,
    val relatedProjectIds: List<Identifier<Project, UUID>>,
) : ConnectionWithRelationships2()
