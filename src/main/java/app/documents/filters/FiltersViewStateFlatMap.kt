/*
 * Builds a collector chain for one configuration: project documents go through
 * FiltersViewDataCollector, then FiltersViewStateMapCollector, and only the resulting filter
 * sections reach the caller's collector.
 */
package app.documents.filters

import app.filters.FilterSectionViewData
import app.filters.TagsFilter
import com.brivotor.app.projects.ui.documents.filters.ProjectDocumentsFiltersViewModel
import kotlinx.coroutines.flow.FlowCollector

// Turns the project's documents into tag filter sections for the given configuration.
internal class FiltersViewStateFlatMap(
    private val viewModel: ProjectDocumentsFiltersViewModel
) {

    suspend operator fun invoke(
        value: ProjectDocumentsFiltersViewModel.Configuration,
        collector: FlowCollector<List<FilterSectionViewData<TagsFilter>>>
    ) {
        // The outer FiltersViewDataCollector sees each list first and hands its output to the
        // nested FiltersViewStateMapCollector; both stages read the same configuration.
        viewModel.projectRepository.observeProjectDocuments(value.projectId)
            .collect(
                FiltersViewDataCollector(
                    FiltersViewStateMapCollector(collector, viewModel, value),
                    viewModel,
                    value
                )
            )
    }
}
