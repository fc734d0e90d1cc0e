/*
 * Supplies each project's sanitized name as the primary sort key for relations.
 */
package app.pelteren.relations

import app.projects.Project
import app.system.sanitize

internal fun ProjectNameKeySelector(): (Project) -> String {
    return { it.name.sanitize() }
}
