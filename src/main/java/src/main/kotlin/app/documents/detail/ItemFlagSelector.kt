package app.documents.detail

import app.projects.Project

/**
 * Sort key for projects: their creation time, despite the selector's name.
 */
object ItemFlagSelector : (Project) -> Any? {
    override fun invoke(it: Project): Any? = it.createdAt
}
