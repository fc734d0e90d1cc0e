/*
 * Orders TagCount items by descending count, comparing the second argument's count against the
 * first's.
 */
package app.tags2

import app.tags.flow.TagCount

class EntityCountDescComparator : Comparator<TagCount> {

    override fun compare(o: TagCount, o1: TagCount): Int {
        return compareValues(o1.count, o.count)
    }

}
