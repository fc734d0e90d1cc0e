/*
 * A FlowCollector adapter that treats each upstream value as a list of Prompt. For each value it
 * builds display items with BrowserHelpers.buildItems from the view model's tag repository and the
 * configured tag ids, then forwards them downstream. Values are handled one at a time and in the
 * order they arrive.
 */
package app.connectiondetail.filters

import app.activity.Prompt
import app.browser.BrowserHelpers
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a list of filtered prompt items to the given downstream collector.
 */
class FiltersCollector<T>(
    private val downstream: FlowCollector<List<Prompt>>,
    private val filtersViewModel: ConnectionPromptsFiltersViewModel,
    private val filterState: ConnectionPromptsFiltersViewModel.Configuration
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // value is expected to be List<Prompt>
        val prompts = value as List<Prompt>
        val items =
            BrowserHelpers.buildItems(
                tagRepository = filtersViewModel.tagRepository,
                prompts = prompts,
                tagIds = filterState.tagHierarchy?.allTagIds2 ?: emptyList()
            )
        downstream.emit(items)
    }
}
