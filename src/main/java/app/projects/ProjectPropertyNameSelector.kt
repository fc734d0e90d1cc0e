/*
 * Selector that keys a property by its sanitized name, via KeySanitizer.
 */
package app.projects

import app.system.KeySanitizer

object ProjectPropertyNameSelector : (ProjectProperty) -> String { override fun invoke(projectProperty: ProjectProperty): String = KeySanitizer.sanitize(projectProperty.name) }
