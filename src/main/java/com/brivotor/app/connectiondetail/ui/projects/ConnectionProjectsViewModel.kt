/*
 * Lists the projects related to one connection, filtered by a search term. The screen sets
 * projectsState, which enables the create action and starts searchState. searchTerm and
 * navigationState are written from outside and feed the same combine. refresh syncs all projects
 * first and then the connection itself. It returns nothing; searchState reads only the
 * repositories' observed streams.
 */
package com.brivotor.app.connectiondetail.ui.projects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.UserAnalyticsTracker
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.connections.model.ConnectionsSynchronizer
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.coroutines.createDefaultFlow
import app.network.performSync
import app.projects.ProjectRepository
import app.projects.ui.ProjectCellViewDataFactory
import app.resources2.ResourceProvider
import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.projects.ui.creation.ProjectCreationLauncher
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import o7.ToolbarViewData
import projectlist.ProjectListViewData

/**
 * The projects a connection relates to, searchable by name; a project opens its detail and new
 * ones are created with the connection already related.
 */
internal class ConnectionProjectsViewModel(
    val repository: ConnectionsRepository,
    private val projectRepository: ProjectRepository,
    private val connectionsSynchronizer: ConnectionsSynchronizer,
    val analyticsReporter: UserAnalyticsTracker,
    val projectCreator: ProjectCreationLauncher,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {

    /** Null until the screen hands in its connection. */
    val projectsState = MutableStateFlow<Configuration?>(null)
    /**
     * An empty term matches every related project.
     */
    val searchTerm = MutableStateFlow("")
    val navigationState = MutableStateFlow<ProjectsScreen>(ProjectsScreen.Empty)

    val inputs = Inputs()
    val outputs = Outputs()

    inner class Inputs {
        /** Syncs the projects and the connection (whose detail carries its related projects). */
        suspend fun refresh() {
            // Without a configuration, nothing is synced.
            val connectionId = projectsState.value?.connectionId ?: return
            performSync("projects") { projectRepository.syncAllProjects() }
            performSync("connection projects") {
                // Picks the sync by the kind of the locally stored connection. A person is synced
                // with includeHidden set, and a connection not found locally skips this second
                // sync.
                when (repository.getConnection(connectionId)) {
                    is PersonConnection -> connectionsSynchronizer.syncPerson(connectionId, includeHidden = true)
                    is OrganizationConnection -> connectionsSynchronizer.syncOrganization(connectionId)
                    null -> Unit
                }
            }
        }
    }

    inner class Outputs {
        /**
         * Create is enabled exactly while a configuration is set.
         */
        val viewState: StateFlow<ToolbarViewData> by lazy {
            projectsState
                .map { ToolbarViewData(isCreateActionEnabled = it != null) }
                .stateIn(viewModelScope, createDefaultFlow(), ToolbarViewData(isCreateActionEnabled = false))
        }

        val searchState: StateFlow<ViewState<ProjectListViewData>> by lazy {
            // flatMapLatest drops the previous connection's id stream whenever a new configuration
            // arrives. Nothing emits before the first configuration, so the state stays at its
            // initial Loading until then.
            val relatedProjectIds = projectsState.filterNotNull()
                .flatMapLatest { repository.observeRelatedProjectIds(it.connectionId) }
            // Keeps projects whose id is related and whose name contains the term, ignoring case,
            // sorted by lowercased name. For example, the term "al" over Alpha, Royal and Beta
            // yields Alpha then Royal.
            combine(relatedProjectIds, projectRepository.observeProjects(), searchTerm, navigationState) { ids, projects, term, navigation ->
                val matching = projects
                    .filter { it.id in ids && (term.isEmpty() || it.name.contains(term, ignoreCase = true)) }
                    .sortedBy { it.name.lowercase() }
                // An empty result gets the search empty text when a term filtered everything out.
                // It gets the connection empty text when the connection has no related projects at
                // all.
                val message = when {
                    matching.isNotEmpty() -> null
                    term.isNotEmpty() -> resourceProvider.getString(R.string.search_empty_state)
                    else -> resourceProvider.getString(R.string.connection_projects_empty_state)
                }
                // The upcast lets catch below emit an Error into the same stream type.
                ViewState.Presenting(ProjectListViewData(message, matching.map(ProjectCellViewDataFactory::fromProject), navigation))
                    as ViewState<ProjectListViewData>
            }
                .catch { emit(ViewState.Error(resourceProvider.getString(R.string.connection_projects_error_message_load_issues))) }
                .stateIn(viewModelScope, createDefaultFlow(), ViewState.Loading(null))
        }
    }

    data class Configuration(
        val connectionId: Identifier<Connection, UUID>,
    )
}
