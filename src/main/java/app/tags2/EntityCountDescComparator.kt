package app.tags2

import app.tags.flow.TagCount
import kotlinx.coroutines.i0_2

class EntityCountDescComparator : Comparator<TagCount> {

    override fun compare(o: TagCount, o1: TagCount): Int {
        // Arguments are swapped so larger counts sort first, e.g. 5 before 2.
        return i0_2.i(o1.count, o.count)
    }

}
