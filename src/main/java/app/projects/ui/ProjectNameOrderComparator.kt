/*
 * Sorts in ascending order, and the parameter names do not change which argument comes first.
 */
package app.projects.ui

import app.system.KeySanitizer
import app.projects.Project

/**
 * Compares two projects by their names, sanitized using [KeySanitizer.sanitize].
 */
class ProjectNameOrderComparator : Comparator<Project> {
    override fun compare(
        currentUserProject: Project,
        otherUserProject: Project,
    ): Int {
        // Equal sanitized names give 0, so a stable sort keeps such projects in their input order.
        return compareValues(
            KeySanitizer.sanitize(currentUserProject.name),
            KeySanitizer.sanitize(otherUserProject.name),
        )
    }
}
