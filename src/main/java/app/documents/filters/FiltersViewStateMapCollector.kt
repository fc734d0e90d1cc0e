/*
 * Final stage of the filter chain: each document list becomes tag filter sections built by the
 * view model's tag filter builder from the configuration's hierarchy tag ids.
 */
package app.documents.filters

import app.filters.FilterSectionViewData
import app.filters.TagsFilter
import com.brivotor.app.projects.ui.documents.filters.ProjectDocumentsFiltersViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class FiltersViewStateMapCollector(
    private val downstream: FlowCollector<List<FilterSectionViewData<TagsFilter>>>,
    private val viewModel: ProjectDocumentsFiltersViewModel,
    private val configuration: ProjectDocumentsFiltersViewModel.Configuration
) : FlowCollector<List<ProjectDocument>> {

    override suspend fun emit(value: List<ProjectDocument>) {
        // The sections are converted with toImmutable before emission; a missing hierarchy yields
        // an empty id collection.
        downstream.emit(
            viewModel.tagFilterBuilder.buildTagSection(
                configuration.tagHierarchy?.allTagIds().orEmpty(),
                value
            ).toImmutable()
        )
    }
}
