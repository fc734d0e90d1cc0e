/*
 * Orders projects ascending by their names after KeySanitizer.sanitize, the same comparison as
 * ProjectNameOrderComparator.
 */
package app.projects.ui

import app.system.KeySanitizer
import app.projects.Project

class ProjectNameSortComparator : Comparator<Project> {
    override fun compare(
        currentUserProject: Project,
        otherUserProject: Project,
    ): Int {
        return compareValues(
            KeySanitizer.sanitize(currentUserProject.name),
            KeySanitizer.sanitize(otherUserProject.name),
        )
    }
}
