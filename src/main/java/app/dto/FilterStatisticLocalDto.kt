package app.dto

/**
 * Counts active entries for one filter type, keyed by its string.
 */
data class FilterStatisticLocalDto(
    val type: String,
    val activeCount: Int,
)
