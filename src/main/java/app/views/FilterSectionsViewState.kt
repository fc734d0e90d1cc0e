package app.views

import app.documents.filters.FiltersViewStateFlow
import app.filters.FilterSectionViewData
import app.filters.TagsFilter
import com.brivotor.app.projects.ui.documents.filters.ProjectDocumentsFiltersViewModel
import kotlinx.coroutines.flow.Flow

/** The project documents' filter sections as view states: each list presented as it comes. */
internal fun Flow<List<FilterSectionViewData<TagsFilter>>>.asViewStateFlow(
    outputs: ProjectDocumentsFiltersViewModel.Outputs,
): Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>> = FiltersViewStateFlow(this, outputs)
