/*
 * Orders SmartViewCount items by descending count by swapping the arguments to compareValues.
 */
package app.tags2

import app.garrerel.model.SmartViewCount

class CountDescComparator : Comparator<SmartViewCount> {
    override fun compare(o: SmartViewCount, o1: SmartViewCount): Int {
        return compareValues(o1 .count, o .count)
    }
}
