/*
 * Pairs a filter kind with its count of active items.
 */
package app.prompts.model

data class FilterStatistic(
    val type: FilterType,
    val activeCount: Int
)
