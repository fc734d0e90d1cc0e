/*
 * Takes each emitted value as a list, passes it with the filter ids to the connection repository's
 * filterBy, turns the result into a list with FlowUtils.toList, and emits that downstream. Unlike
 * FilteredPromptsCollector, it runs even when the filters are empty.
 */
package app.projects.prompts

import app.theme.FlowUtils
import com.brivotor.app.projects.ui.prompts.ProjectPromptsFiltersViewModel
import kotlinx.coroutines.flow.FlowCollector

class SelectedPromptsCollector<T>(
    private val viewModel: ProjectPromptsFiltersViewModel,
    private val filters: List<String>,
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prompts = value as List<*>
        val selected = FlowUtils.toList(
            viewModel.connectionRepository.filterBy(filters, prompts),
        )
        downstream.emit(selected as T)
    }
}
