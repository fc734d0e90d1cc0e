/*
 * Orders project statuses by numeric code: active, then archived, then cancelled.
 */
package app.projects

import java.util.Comparator

internal class ProjectStatusComparator<T>() : Comparator<ProjectStatus> {
    override fun compare(
        o1: ProjectStatus,
        o2: ProjectStatus
    ) = compareValues(o1.code, o2.code)

}
