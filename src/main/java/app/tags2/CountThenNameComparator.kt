/*
 * Wraps another SmartViewCount comparator, returning its result unless it reports a tie. On a tie,
 * the two items are ordered by their smart view labels, passed through KeySanitizer and compared
 * ascending. TagAggregator.countTags uses it with CountDescComparator.
 */
package app.tags2

import app.garrerel.model.SmartViewCount
import app.system.KeySanitizer

class CountThenNameComparator (val delegate: Comparator<SmartViewCount>) : Comparator<SmartViewCount> {
    override fun compare(p0: SmartViewCount, p1: SmartViewCount): Int {
        val cmp = delegate.compare(p0, p1)

        // Equal counts fall back to the label order
        if (cmp == 0) {
            return compareValues(
                KeySanitizer.sanitize(p0 .smartViewId.label),
                KeySanitizer.sanitize(p1 .smartViewId.label)
            )
        }

        return cmp
    }

}
