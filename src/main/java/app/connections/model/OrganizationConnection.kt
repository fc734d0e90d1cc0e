/*
 * Models an organization connection whose isPerson and isArchived flags are always false.
 */
package app.connections.model

import identifiers.Identifier
import java.util.UUID

data class OrganizationConnection(
    override val connectionId: Identifier<Connection, UUID>,
    override val name: String,
    val notes: String,
    override val isHidden: Boolean,
    override val filterTags: List<String>,
    override val sortingProperties: Map<String, String>
) : Connection() {
    /**
     * Body properties such as this are not part of the data class's equals, hashCode or copy.
     */
    override val isPerson: Boolean get() = false

    /**
     * Organizations have no account, so they are never archived.
     */
    override val isArchived: Boolean get() = false
}
