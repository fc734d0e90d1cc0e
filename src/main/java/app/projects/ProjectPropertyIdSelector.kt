/*
 * Selector that turns a property's id into a comparable key for ordering.
 */
package app.projects

import com.airbnb.epoxy.i0_2

object ProjectPropertyIdSelector : (ProjectProperty) -> Comparable<*>? { override fun invoke(projectProperty: ProjectProperty): Comparable<*>? = i0_2.c(projectProperty.id) }
