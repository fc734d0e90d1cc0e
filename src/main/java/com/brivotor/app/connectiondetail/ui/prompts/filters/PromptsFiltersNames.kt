/*
 * Re-exposes the shared filters screen under local argument names. It also supplies
 * FilterConfigurationState, a nullable MutableStateFlow that serves as the filter list's state
 * source by forwarding to a supplied lambda.
 */
package com.brivotor.app.connectiondetail.ui.prompts.filters

import androidx.appcompat.app.AppCompatActivity
import app.binding.ContentFiltersBinding
import app.filters.Filter
import app.filters.FilterSectionViewData
import app.filters.FilterViewModelContract
import app.filters.FilterViewModelContract.FilterStateSource
import app.filters.TagsFilter
import app.views.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The names under which the connection prompts filters screen and its view model call their helpers.
 */

/** The filters list of the screen, under the argument names the screen passes. */
internal fun <FilterT : Filter, ActivityT : AppCompatActivity> FiltersScreen(
    context: ActivityT,
    viewModel: FilterViewModelContract<FilterT>,
    binding: () -> ContentFiltersBinding,
) = app.filters.FiltersScreen(context, viewModel, binding)

/**
 * The screen's configuration (set by the screen, null until then), which is also where the filter
 * list reads its sections from ([sections]).
 */
class FilterConfigurationState<C>(
    private val sections: () -> FilterStateSource<TagsFilter>,
) : MutableStateFlow<C?> by MutableStateFlow(null), FilterStateSource<TagsFilter> {
    // Calls sections() on each read, so the lambda is not evaluated at construction; the source it
    // returns at read time is the one used.
    override val filterStates: Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>>
        get() = sections().filterStates
}
