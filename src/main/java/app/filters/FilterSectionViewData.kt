package app.filters

/**
 * One section: optional header plus its cells.
 */
data class FilterSectionViewData<FilterT : FilterType>(
    val id: String,
    val headerTitle: String?,
    val cells: List<FilterViewData<FilterT>>,
)
