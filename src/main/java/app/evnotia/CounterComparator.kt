/*
 * Orders tag details by active count, highest first, so larger counts sort earlier.
 */
package app.evnotia

import app.tags.flow.TagDetails

internal class CounterComparator : Comparator<TagDetails> {
    override fun compare(o1: TagDetails, o2: TagDetails): Int {
        return compareValues(o2.activeCount, o1.activeCount)
    }
}
