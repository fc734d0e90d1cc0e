/*
 * Pairs a type string with an Int count, and nothing checks the range of the count.
 */
package app.dto

data class FilterStatisticLocalDto(
    @JvmField
    val type: String,
    @JvmField
    val activeCount: Int,
)
