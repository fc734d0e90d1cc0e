/*
 * Sort key for a Project: its createdAt value, unchanged.
 */
package app.documents.detail

import app.projects.Project

object ItemFlagSelector : (Project) -> Comparable<*>? {
    override fun invoke(it: Project): Comparable<*>? = it.createdAt
}
