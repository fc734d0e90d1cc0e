/*
 * Merges a property list with per-id replacement values into a map keyed by property id. An
 * override wins over the property's own value.
 */
package com.brivotor.app.projects.ui.creation

import identifiers.Identifier
import app.projects.ProjectProperty
import java.util.UUID

class ProjectPropertiesStream {
    operator fun invoke(
        properties: List<ProjectProperty>,
        labelOverrides: Map<Identifier<ProjectProperty, UUID>, String>
    ): Map<Identifier<ProjectProperty, UUID>, ProjectProperty> {
        val container = mutableMapOf<Identifier<ProjectProperty, UUID>, ProjectProperty>()
        for (property in properties) {
            val propertyId = property.id
            // An id missing from labelOverrides keeps the property's existing value.
            val value = labelOverrides[propertyId] ?: property.value

            // A duplicate id overwrites the earlier entry, so the last one in the list wins.
            container[propertyId] = property.withValue(value)
        }
        return container
    }
}
