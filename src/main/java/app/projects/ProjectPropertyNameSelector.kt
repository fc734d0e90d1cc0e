package app.projects

import app.system.sanitize

/**
 * Returns the sanitized property name rather than the raw one.
 */
object ProjectPropertyNameSelector : (ProjectProperty) -> String { override fun invoke(projectProperty: ProjectProperty): String = projectProperty.name.sanitize() }
