package kotlinx.coroutines

import kotlin.comparisons.compareBy as compareBySelectors

/**
 * Comparison helpers that the app's code calls under this name.
 */
object i0_2 {

    /** A comparator by the given keys in turn, each breaking ties of the ones before it. */
    @JvmStatic
    fun <T> h(vararg selectors: (T) -> Comparable<*>?): Comparator<T> = compareBySelectors(*selectors)

    /** Compares two nullable values, null first. */
    @JvmStatic
    fun <T : Comparable<*>> i(a: T?, b: T?): Int = compareValues(a, b)
}
