package app.sorting

import app.filters.Filter
import app.filters.FilterViewData

/**
 * Compares items by their count parsed as a number, in descending order.
 * Missing or non-numeric counts are treated as zero.
 *
 * @see [FallbackComparator]
 */
class NumericPrefixComparator<T : Filter> : Comparator<FilterViewData<T>> {
    override fun compare(o1: FilterViewData<T>, o2: FilterViewData<T>): Int {
        // The operands are swapped so larger counts sort first; for counts 5 and 3, 5 comes first.
        val integer1 = o2.count?.toIntOrNull() ?: 0
        val integer2 = o1.count?.toIntOrNull() ?: 0
        return integer1.compareTo(integer2)
    }
}
