/*
 * Supplies each project's createdAt as the secondary sort key after name.
 */
package app.pelteren.relations

import app.projects.Project

internal fun ProjectFieldSelector(): (Project) -> Comparable<*>? {
    return { it.createdAt }
}
