package app.sorting

import app.filters.Filter
import app.filters.FilterViewData
import app.system.KeySanitizer

/**
 * Compares items first with the supplied [NumericPrefixComparator].
 * If identical, compares the sanitized item names.
 *
 * @see [NumericPrefixComparator]
 */
class FallbackComparator<T : Filter>(
    private val delegate: NumericPrefixComparator<T>
) : Comparator<FilterViewData<T>> {
    override fun compare(c1: FilterViewData<T>, c2: FilterViewData<T>): Int {
        // Counts decide the order; names are compared only when the counts are equal.
        val compare = delegate.compare(c1, c2)
        return if (compare == 0) {
            // Names are sanitized before comparing, so names that differ only in what sanitizing
            // strips compare as equal.
            compareValues(
                KeySanitizer.sanitize(c1.name),
                KeySanitizer.sanitize(c2.name)
            )
        } else compare
    }
}
