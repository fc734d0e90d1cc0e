/*
 * Holds the project selection screen's state: the selected project ids, an optional configuration
 * with a result token, and a one-shot event channel. Inputs toggles ids, saves the selection into
 * the token store and sends NavigateUp, and handles retries and project syncs. Outputs builds two
 * lazy StateFlows in the view model scope: toolbar data from the active-project quota and the
 * selection, and a view state that waits for a configuration before emitting Loading, Presenting
 * or Error.
 */
package com.brivotor.app.obrotia.ui.projects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.UserAnalyticsTracker
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.coroutines.createDefaultFlow
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import events.EventChannelFactory
import identifiers.Identifier
import app.navigation.state.TokenStore
import app.network.performSync
import app.projects.Project
import app.projects.ProjectRepository
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider
import com.brivotor.android.getbusy.R
import app.entitlements.benefit.QuotaBenefit
import app.projects.log.ProjectsLog
import app.logging3.d
import app.selection.ViewStateFlatMapper
import app.selection.ProjectSelectionViewData
import app.views.ViewState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import com.brivotor.app.projects.ui.creation.ProjectCreationLauncher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.UUID

class ProjectSelectionViewModel(
    internal val projectsRepository: ProjectRepository,
    internal val entitlementsRepository: EntitlementsRepository,
    internal val projectCreationLauncher: ProjectCreationLauncher,
    internal val navigation: ProjectSelectionConstants,
    internal val analyticsReporter: UserAnalyticsTracker,
    resourceProvider: ContextResourceProvider,
    @JvmField
    internal val screenResultBuffer: TokenStore,
) : ViewModel() {
    internal lateinit var activeProjects: List<Project>

    internal val resourceProvider: ResourceProvider = resourceProvider

    @JvmField
    internal val selectedProjects = MutableStateFlow<Set<Identifier<Project, UUID>>>(emptySet())
    internal val configurationState = MutableStateFlow<Configuration?>(null)
    /**
     * Carries retry signals from the error button; the one-slot buffer lets emit return without
     * waiting for the collector, and a signal sent while nothing waits on it is dropped.
     */
    private val retryRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    internal val state = EventChannelFactory.create<ProjectSelectionEvent>(this)

    // The Java menu dispatcher reads the configuration and the event channel under these names.
    @JvmField
    val configuration = configurationState

    @JvmField
    val events = state

    @JvmField
    val inputs = Inputs()
    val outputs = Outputs()

    /** Logged as the project list starts loading (the screen shows Loading until it arrives). */
    fun onProjectsLoading() {
        ProjectsLog.log.d { "Loading projects for selection" }
    }

    inner class Inputs : app.clicks.OuterRef<ProjectSelectionViewModel>(this@ProjectSelectionViewModel) {
        @JvmField
        val viewModel: ProjectSelectionViewModel = this@ProjectSelectionViewModel

        fun onProjectClicked(projectToToggle: Identifier<Project, UUID>) = toggleProjectSelection(projectToToggle)

        /** Hands the chosen projects back to the screen that asked, and closes. */
        fun saveClicked() {
            // Without a configuration there is no result token to store the selection under, so
            // save does nothing and the screen stays open.
            val configuration = configurationState.value ?: return
            screenResultBuffer.store(selectedProjects.value, configuration.resultToken)
            state.send(ProjectSelectionEvent.NavigateUp)
        }

        fun toggleProjectSelection(projectId: Identifier<Project, UUID>) {
            val currentSelection = selectedProjects.value
            val alreadySelected = projectId in currentSelection
            // A new set is assigned each time and the old one is left untouched; toggling A on {A,
            // B} gives {B}, and toggling A on {B} gives {A, B}.
            selectedProjects.value = if (alreadySelected) {
                currentSelection.filter { it != projectId }.toSet()
            } else {
                val result = currentSelection.toMutableSet()
                result.addAll(listOf(projectId))
                result
            }
        }

        fun onErrorRetryButtonClicked() {
            viewModelScope.launch {
                // The retry signal is sent before the sync, so a result stream waiting in
                // retryWhen resubscribes while projects are being resynced.
                retryRequests.emit(Unit)
                refresh()
            }
        }

        /**
         * Called by the observer on every start and again after each retry click.
         */
        suspend fun refresh() {
            performSync("projects") {
                projectsRepository.syncAllProjects()
            }
        }
    }

    inner class Outputs {
        internal val resourceProvider: ResourceProvider get() = this@ProjectSelectionViewModel.resourceProvider

        fun createViewState(
            projects: List<Project>,
            selectedProjects: Set<Identifier<Project, UUID>>,
            configuration: Configuration,
        ): ViewState<ProjectSelectionViewData> = ProjectViewStateMapper(this, configuration).map(projects, selectedProjects)

        /**
         * Built on first access. Until the quota stream and the selection have both emitted, it
         * holds a null subtitle and a disabled submit.
         */
        val toolbarStream by lazy {
            combine(
                entitlementsRepository.limitBenefitStream(EntitlementType.ACTIVE_PROJECT_COUNT),
                selectedProjects,
                this::mapToolbarViewData
            ).stateIn(
                scope = viewModelScope,
                started = createDefaultFlow(),
                initialValue = ToolbarViewData(
                    subtitle = null,
                    submitEnabled = false,
                )
            )
        }

        val resultTokenStream by lazy {
            // Nothing is emitted until a configuration is set. transformLatest cancels the mapping
            // for an older configuration when a new one arrives, and the mapper emits its view
            // states into this collector.
            configurationState
                .filterNotNull()
                .transformLatest<Configuration, Any?> { configuration ->
                    ViewStateFlatMapper(this@Outputs, this@ProjectSelectionViewModel)(this, configuration)
                }
                .map { it as ViewState<ProjectSelectionViewData> }
                .retryWhen { cause, _ ->
                    ProjectLoadErrorHandler(this@Outputs).handle(this, cause)
                    // After the error handler has run, the stream waits for a retry request.
                    // Returning true then resubscribes the whole upstream from the current
                    // configuration.
                    retryRequests.first()
                    true
                }
                .stateIn(viewModelScope, createDefaultFlow(), ViewState.Loading())
        }

        private fun mapToolbarViewData(
            projectsQuota: QuotaBenefit?,
            selectedProjects: Set<Identifier<Project, UUID>>,
        ): ToolbarViewData {
            // Submit needs at least one selected project, whatever the quota.
            val submitEnabled = selectedProjects.isNotEmpty()

            // Only a quota that reports itself as limited shows a subtitle; with quotaTotal 3 the
            // plural resource is chosen and formatted with 3, while a null or unlimited quota
            // gives no subtitle.
            return if (projectsQuota?.isLimited() == true) {
                val projectLimit = projectsQuota.quotaTotal

                ToolbarViewData(
                    subtitle = resourceProvider.getQuantityString(
                        R.plurals.projects_limit_indicator,
                        projectLimit,
                        projectLimit
                    ),
                    submitEnabled = submitEnabled,
                )
            } else {
                ToolbarViewData(
                    subtitle = null,
                    submitEnabled = submitEnabled,
                )
            }
        }
    }

    /**
     * resultToken is the key under which saveClicked stores the selection in the token store.
     */
    data class Configuration(
        val appliedProjects: Set<Identifier<Project, UUID>>,
        @JvmField
        val resultToken: String,
    )
}
