/*
 * Narrows each emitted prompt list by the filter ids through BrowserFilterUtils.filter, using the
 * view model's project filters, and then forwards it downstream. With an empty filter list the
 * values pass through unchanged.
 */
package app.projects.prompts

import app.browser.BrowserFilterUtils
import com.brivotor.app.projects.ui.prompts.ProjectPromptsFiltersViewModel
import kotlinx.coroutines.flow.FlowCollector

class FilteredPromptsCollector<T>(
    private val viewModel: ProjectPromptsFiltersViewModel,
    private val filters: List<String>,
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prompts = value as List<*>
        val filtered = if (filters.isNotEmpty()) {
            BrowserFilterUtils.filter(viewModel.projectFilters, prompts, filters)
        } else {
            prompts
        }
        downstream.emit(filtered as T)
    }
}
