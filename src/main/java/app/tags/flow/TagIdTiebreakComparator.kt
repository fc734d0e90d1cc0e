package app.tags.flow

import com.airbnb.epoxy.i0_2

/**
 * Compares by [Tag.id] when the [delegate] comparator returns zero.
 */
class TagIdTiebreakComparator<T>(
    val delegate: Comparator<Any>,
) : Comparator<Any> {
    /**
     * Ties from the delegate fall back to the id's string form, so equal-label tags still get a
     * fixed order.
     */
    override fun compare(a: Any, b: Any): Int {
        return delegate.compare(a, b).let {
            if (it == 0) {
                // Both arguments must be Tag, or the cast throws.
                compareValues(i0_2.c((a as Tag).id), i0_2.c((b as Tag).id))
            }
            else {
                it
            }
        }
    }
}
