/*
 * Orders tags by label using the delegate; a non-Tag argument throws ClassCastException.
 */
package app.tags.flow

class TagLabelComparator<T>(
    val delegate: Comparator<String>,
) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return delegate.compare((a as Tag).label, (b as Tag).label)
    }
}
