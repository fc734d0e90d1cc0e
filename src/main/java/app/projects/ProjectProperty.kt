/*
 * A named project property whose optional value can be replaced while keeping its id and name.
 */
package app.projects

import identifiers.Identifier
import java.util.UUID

data class ProjectProperty(
    val id: Identifier<ProjectProperty, UUID>,
    val name: String,
    val value: String?,
) {
    /** The same property with another value. */
    fun withValue(value: String?) = withValue(this, value)

    /**
     * Builds the new instance from the property's id and name plus the given value, so the
     * original stays unchanged.
     */
    companion object {
        fun withValue(property: ProjectProperty, value: String?) =
            ProjectProperty(property.id, property.name, value)
    }
}
