/*
 * Groups filter cells under an optional header, keyed by a section id.
 */
package app.filters

data class FilterSectionViewData<FilterT : Filter>(
    val id: String,
    val headerTitle: String?,
    val cells: List<FilterViewData<FilterT>>,
)
