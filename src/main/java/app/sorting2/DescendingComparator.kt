/*
 * Reverse natural-order comparator that swaps operands; reversed() returns AscendingComparator.
 */
package app.sorting2

object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator
}
