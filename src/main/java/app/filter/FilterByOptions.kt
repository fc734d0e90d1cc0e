/*
 * Matches items by their tags against OR-ed options of AND-ed include or exclude tag filters.
 */
package app.filter

import app.sort.TagFilterable
import app.view.ViewConfigurationFilterOption

/**
 * Keeps the items that satisfy at least one option; an option is satisfied when each of its
 * filters holds (its tag present, or absent for an excluding filter). Null options keep every item.
 */
fun List<Any>.filterByOptions(options: List<ViewConfigurationFilterOption>?): List<Any> {
    // Null means no filtering and returns this same list. An empty options list keeps nothing,
    // because any over no options is false.
    if (options == null) return this
    return filter { item ->
        val tags = (item as TagFilterable).tags
        // Example: an excluding filter on tag A gives (true != true) = false for an item tagged
        // {A}, so that option fails, and (false != true) = true for an item tagged {B}, so it
        // holds.
        options.any { option -> option.requiredFilters.all { filter -> (filter.tag in tags) != filter.excludeTag } }
    }
}
