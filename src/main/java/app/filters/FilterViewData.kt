/*
 * One filter with its display name and optional count text.
 */
package app.filters

data class FilterViewData<out FilterT : Filter>(
    @JvmField
    val filter: FilterT,
    val name: String,
    val count: String?,
)
