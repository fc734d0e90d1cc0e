/*
 * Orders ProjectProperty values by comparing i0_2.c of each id with compareValues, which ranks
 * null first.
 */
package app.projects.creation

import app.projects.ProjectProperty
import com.airbnb.epoxy.i0_2

class KeyedEntryComparator<T> : Comparator<ProjectProperty> {

    override fun compare(o1: ProjectProperty, o2: ProjectProperty): Int {
        return compareValues(i0_2.c(o1.id), i0_2.c(o2.id))
    }
}
