package app.projects.ui

import app.system.KeySanitizer
import app.projects.Project

/**
 * Compares two projects by their names, sanitized using [KeySanitizer.sanitize].
 */
class ProjectNameAscComparator : Comparator<Project> {
    /**
     * Ordering depends entirely on the sanitized names, so projects whose names sanitize equally
     * compare as equal.
     */
    override fun compare(left: Project, right: Project): Int {
        return compareValues(
            KeySanitizer.sanitize(left.name),
            KeySanitizer.sanitize(right.name),
        )
    }
}
