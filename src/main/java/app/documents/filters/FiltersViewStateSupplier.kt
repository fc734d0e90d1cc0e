package app.documents.filters

import androidx.lifecycle.viewModelScope
import app.coroutines.createDefaultFlow
import com.brivotor.app.projects.ui.documents.filters.ProjectDocumentsFiltersViewModel
import app.filter.TagFilterBuilder
import app.projects.ProjectRepository
import app.tags.flow.TagsRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

// Follows the current configuration and exposes the matching project state, starting with null.
@OptIn(ExperimentalCoroutinesApi::class)
internal class FiltersViewStateSupplier(private val viewModel: ProjectDocumentsFiltersViewModel) :
    Function0<StateFlow<List<ProjectDocument>?>> {

    /**
     * As the view model builds it, with its repositories and filter builder: all of them are read
     * through [viewModel], which holds the same ones.
     */
    constructor(
        viewModel: ProjectDocumentsFiltersViewModel,
        projectRepository: ProjectRepository,
        tagRepository: TagsRepository,
        tagFilterBuilder: TagFilterBuilder,
    ) : this(viewModel)

    /**
     * transformLatest cancels the previous project observation as soon as a new configuration
     * arrives, so a stale project never overwrites the current one.
     */
    override operator fun invoke(): StateFlow<List<ProjectDocument>?> =
        viewModel.configurationState.filterNotNull().transformLatest<ProjectDocumentsFiltersViewModel.Configuration, List<ProjectDocument>> { configuration ->
            CreateProjectStateFlatMap(viewModel)(configuration, this)
        }.stateIn(
            viewModel.viewModelScope,
            createDefaultFlow(),
            null
        )
}
