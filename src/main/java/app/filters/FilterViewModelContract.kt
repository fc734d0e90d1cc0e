package app.filters

import app.views.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * What the filter screen needs from a view model: the section states to render and an optional
 * selection callback.
 */
interface FilterViewModelContract<FilterT: Filter> {

    val filterState: FilterStateSource<FilterT>

    /**
     * Contract to notify a layer above (i.e. a consumer of the filter selector's API)
     * when a [Filter] is selected by the user
     */
    val onFilterSelected: FilterSelectionListener<FilterT>?

    /**
     * Filter layer conformed to by a consuming API
     */
    interface FilterSelectionListener<FilterT: Filter> {

        fun onFilterSelected(filter: FilterT)
    }

    /**
     * Filter layer used to deliver the view state of the filter sections
     */
    interface FilterStateSource<FilterT: Filter> {

        /**
         * The screen renders each emission; a Presenting state with an empty list shows the empty
         * message.
         */
        val filterStates: Flow<ViewState<List<FilterSectionViewData<FilterT>>>>
    }
}
