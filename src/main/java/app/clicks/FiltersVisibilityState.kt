package app.clicks

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State manager for filter visibility
 */
class FiltersVisibilityState {

    /**
     * Filters start hidden; collectors get the current value first.
     */
    val filtersVisibleState = MutableStateFlow(false)
}
