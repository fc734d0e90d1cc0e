/*
 * Base for read-only persistent lists. It derives membership, iteration and sublists from the
 * indexOf, listIterator(index) and get that subclasses provide.
 */
package vector

internal abstract class AbstractPersistentList<out E> : AbstractList<E>(), PersistentList<E> {

    override fun contains(element: @UnsafeVariance E): Boolean = indexOf(element) != -1

    /**
     * Checks each element through contains, so the cost grows with both sizes.
     */
    override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean {
        return if (elements.isEmpty()) true
        else elements.all { contains(it) }
    }

    override fun iterator(): Iterator<E> = listIterator(0)

    override fun listIterator(): ListIterator<E> = listIterator(0)
    override fun subList(fromIndex: Int, toIndex: Int): List<E> = SubList(this, fromIndex, toIndex)
}
