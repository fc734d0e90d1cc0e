/*
 * Internal comparator ordering Identifier values by compareValues on i0_2.c of each identifier,
 * with null first.
 */
package app.projects.creation

import identifiers.Identifier
import com.airbnb.epoxy.i0_2

internal class KeyedRecordComparator<T> : Comparator<Identifier<*, *>> {

    override fun compare(o1: Identifier<*, *>, o2: Identifier<*, *>): Int {
        return compareValues(i0_2.c(o1), i0_2.c(o2))
    }
}
