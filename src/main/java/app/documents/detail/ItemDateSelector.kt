/*
 * Sort key for a Project: its name passed through KeySanitizer.sanitize.
 */
package app.documents.detail

import app.projects.Project
import app.system.KeySanitizer

object ItemDateSelector : (Project) -> Comparable<*>? {
    override fun invoke(it: Project): Comparable<*>? = KeySanitizer.sanitize(it.name)
}
