/*
 * Maps 1-based constants to 0-based ordinals: 1 gives 0 and 3 gives 2.
 */
package util

/**
 * Positions of int constants that count from 1 (reason codes, alignments): the first constant is
 * at ordinal 0.
 */
object PageSizes {
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
