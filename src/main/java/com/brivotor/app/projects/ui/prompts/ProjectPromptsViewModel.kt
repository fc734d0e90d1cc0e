package com.brivotor.app.projects.ui.prompts

import app.clicks.OuterRef
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import app.activity.Prompt
import app.analytics2.UserAnalyticsTracker
import com.brivotor.app.browser.ProjectFilters
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.coroutines.createDefaultFlow
import events.EventChannelFactory
import identifiers.Identifier
import app.projects.Project
import app.projects.ProjectRepository
import app.projects.prompts.ToolbarViewData
import app.prompts.actions.PromptStatusActionCoordinator
import app.prompts.model.PromptsSynchronizer
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import app.realtime.ChannelEventFlows
import app.resources2.ResourceProvider
import app.staticdata.ViewConfigurationFeed
import app.tags.flow.TagHierarchy
import app.tags.flow.TagsRepository
import app.views.ViewState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.UUID

class ProjectPromptsViewModel(
    internal val projectRepository: ProjectRepository,
    private val promptRepository: ConnectionsRepository,
    private val tagHierarchyStore: TagsRepository,
    private val settings: PromptsSynchronizer,
    private val promptCreator: ObroTiaNavigator,
    private val projectMapper: PromptStatusActionCoordinator,
    private val connectionProvider: ChannelEventFlows,
    private val analyticsReporter: UserAnalyticsTracker,
    private val dependencies: ProjectPromptsDependencies,
    private val filterStore: ProjectFilters,
    private val projectSettings: ViewConfigurationFeed,
    private val resources: ResourceProvider
) : ViewModel() {

    @JvmField
    internal val finder = Inputs()
    internal val outputs = Outputs()

    internal val selectedProjectState = MutableStateFlow<Identifier<Project, UUID>?>(null)
    private val searchQuery = MutableStateFlow("")
    internal val promptsLazy = lazy {
        selectedProjectState.filterNotNull()
            .flatMapLatest { projectId -> promptRepository.observePrompts(projectId) }
            .onEach { prompts -> projects = prompts }
            .stateIn(viewModelScope, createDefaultFlow(), null)
    }

    /**
     * Empty until the first emission, so findProject returns null before prompts have loaded.
     */
    private var projects: List<Prompt> = emptyList()

    internal val effects = EventChannelFactory.create<ProjectPromptsEvent>(this)

    init {
        // Forces the lazy flow and starts collecting it, so the cache fills even before any output
        // is observed.
        promptsLazy.value.launchIn(viewModelScope)
    }

    inner class Outputs {

        val viewStateLazy = lazy {
            // Emits only after both a project is set and its prompts have loaded, which enables
            // the add button.
            combine(
                selectedProjectState.filterNotNull(),
                promptsLazy.value.filterNotNull()
            ) { _, _ ->
                ToolbarViewData(
                    title = resources.getString(R.string.project_prompts_title),
                    showAdd = true
                )
            }.stateIn(
                viewModelScope,
                createDefaultFlow(),
                ToolbarViewData(
                    title = resources.getString(R.string.project_prompts_title),
                    showAdd = false
                )
            )
        }

        val stateLazy = lazy {
            stateFlowOf(
                null,
                selectedProjectState.filterNotNull()
                    .flatMapLatest {
                        // Both this and the outer flow derive from the selected project, so each
                        // project change restarts the mapping over the shared prompt state.
                        promptsLazy.value.filterNotNull()
                            .map { prompts -> dependencies.promptMapper.toViewState(prompts) }
                    }
                    .catch { throwable -> emit(ViewState.Error(throwable.message.orEmpty())) },
                viewModelScope,
                createDefaultFlow()
            )
        }
    }

    data class Configuration(
        val projectId: Identifier<Project, UUID>,
        val connectionId: Identifier<Connection, UUID>?,
        val tagHierarchy: TagHierarchy?
    )

    internal inner class Inputs : OuterRef<ProjectPromptsViewModel>(this@ProjectPromptsViewModel) {
        /** The retry's sync, run by the coroutine that the Java click dispatcher launches. */
        suspend fun retrySync() {
            coroutineScope {
                settings.synchronize()
            }
        }

        fun findProject(promptId: Identifier<Prompt, UUID>): Prompt? {
            // Returns the first match, or null when the prompt is not in the cached list.
            return projects.firstOrNull { it.promptId == promptId }
        }

        fun onErrorRetryButtonClicked() {
            // Runs in the view model scope, so the sync is cancelled when the view model is
            // cleared.
            viewModelScope.launch {
                // Any exception from synchronize reaches the launch and is not caught here.
                coroutineScope {
                    settings.synchronize()
                }
            }
        }
    }
}
