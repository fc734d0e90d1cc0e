/*
 * For one configuration, observes the project and passes every emission through a chain of two
 * collectors. FilteredPromptsCollector first narrows by tag ids, then SelectedPromptsCollector
 * applies the connection repository's filterBy before the result reaches the caller.
 */
package app.projects.prompts

import app.filters.FilterSectionViewData
import app.filters.TagsFilter
import app.theme.FlowUtils
import com.brivotor.app.projects.ui.prompts.ProjectPromptsFiltersViewModel
import kotlinx.coroutines.flow.FlowCollector

class ViewStateFlatMap(
    private val viewModel: ProjectPromptsFiltersViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<FilterSectionViewData<TagsFilter>>>,
        config: ProjectPromptsFiltersViewModel.Configuration,
    ) {
        // A missing tag hierarchy gives an empty list, so only the filterBy step narrows the
        // values.
        val filters = config.tagHierarchy?.allTagIds().orEmpty()
        val project = viewModel.projectRepository.observeProject(config.projectId)
        FlowUtils.requireCollector(collector)
        // The order is fixed by nesting: the outer collector runs first and hands its output to
        // the inner one.
        project.collect(FilteredPromptsCollector(viewModel, filters, SelectedPromptsCollector(viewModel, filters, collector)))
    }
}
