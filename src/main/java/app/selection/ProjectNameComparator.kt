/*
 * Orders projects by comparing their names with compareValues, after each name passes through
 * KeySanitizer.sanitize.
 */
package app.selection

import app.projects.Project
import app.system.KeySanitizer

class ProjectNameComparator : Comparator<Project> {

    override fun compare(o1: Project, o2: Project): Int {
        return compareValues(KeySanitizer.sanitize(o1.name), KeySanitizer.sanitize(o2.name))
    }
}
