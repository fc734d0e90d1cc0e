/*
 * Holds the entered text for each project property, keyed by its id, so each id has one value.
 */
package app.projects.creation

import identifiers.Identifier
import app.projects.ProjectProperty
import java.util.UUID

data class PropertyValuesMap(val items: Map<Identifier<ProjectProperty, UUID>, String>)
