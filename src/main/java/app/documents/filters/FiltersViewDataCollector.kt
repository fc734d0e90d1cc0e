/*
 * Sits between the repository's document flow and the tag section builder: each incoming document
 * list passes through BrowserFilters.build before reaching the next collector.
 */
package app.documents.filters

import com.brivotor.app.projects.ui.documents.filters.ProjectDocumentsFiltersViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class FiltersViewDataCollector(
    private val downstream: FlowCollector<List<ProjectDocument>>,
    private val viewModel: ProjectDocumentsFiltersViewModel,
    private val configuration: ProjectDocumentsFiltersViewModel.Configuration
) : FlowCollector<List<ProjectDocument>> {

    override suspend fun emit(value: List<ProjectDocument>) {
        // A configuration without a tag hierarchy passes an empty id collection rather than null.
        downstream.emit(
            BrowserFilters.build(
                viewModel.tagRepository,
                value,
                configuration.tagHierarchy?.allTagIds().orEmpty()
            )
        )
    }
}
