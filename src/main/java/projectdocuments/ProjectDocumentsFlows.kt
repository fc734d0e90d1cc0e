/*
 * Two StateFlow providers for the project documents view model, each a function that builds a flow
 * from the view model's configuration. Both wait for a non-null configuration and switch to a
 * repository stream for that configuration's project. The resulting flows are shared in the view
 * model's scope and start out as null, so null means not loaded yet.
 */
package projectdocuments

import androidx.lifecycle.viewModelScope
import app.coroutines.createDefaultFlow
import app.documents.model.Document
import app.projects.ProjectWithRelations
import app.projects.documents.DocumentsListFlow
import com.brivotor.app.projects.ui.documents.ProjectDocumentsViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

/** The project shown (with its relations), following the configuration; null until it is there. */
@OptIn(ExperimentalCoroutinesApi::class)
class ProjectDocumentsProjectStateFlowProvider(
    private val viewModel: ProjectDocumentsViewModel,
) : () -> StateFlow<ProjectWithRelations?> {
    /**
     * filterNotNull holds back until a configuration arrives. flatMapLatest cancels the previous
     * project's stream when the configuration changes, so an old project is never emitted after a
     * newer one. stateIn starts with null and shares the result in viewModelScope.
     */
    override fun invoke(): StateFlow<ProjectWithRelations?> =
        viewModel.configurationFlow.filterNotNull()
            .flatMapLatest { configuration -> viewModel.documentRepository.observeProject(configuration.projectId) }
            .stateIn(viewModel.viewModelScope, createDefaultFlow(), null)
}

/**
 * The project's documents that carry the tags of the tag level shown, following the configuration;
 * null until they are there.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ProjectDocumentsUploadStateFlowProvider(
    private val viewModel: ProjectDocumentsViewModel,
) : () -> StateFlow<List<Document>?> {
    /**
     * Each configuration wraps the project's document stream in a DocumentsListFlow, which also
     * receives the view model and the configuration to narrow the list. flatMapLatest drops the
     * previous configuration's list when a new configuration arrives.
     */
    override fun invoke(): StateFlow<List<Document>?> =
        viewModel.configurationFlow.filterNotNull()
            .flatMapLatest { configuration ->
                DocumentsListFlow(viewModel.documentRepository.observeDocuments(configuration.projectId), viewModel, configuration)
            }
            .stateIn(viewModel.viewModelScope, createDefaultFlow(), null)
}

/** The searched documents list as view states: each list presented as it comes. */
internal typealias SearchResultsViewDataFlow = app.projects.documents.ProjectDocumentsViewStateFlow
