package com.brivotor.app.projects.ui.prompts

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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.UUID
import app.logging3.error
import app.projects.prompts.ProjectPromptsViewData
import com.brivotor.app.logging.logger
import com.brivotor.app.prompts.ui.actions.PromptAction
import kotlinx.coroutines.flow.Flow
import app.flow.asPromptFlow
import app.nav.ViewSection
import app.prompt2.ObroTiaConfiguration
import app.projects.prompts.PromptsStreamFlow

class ProjectPromptsViewModel(
    internal val projectRepository: ProjectRepository,
    internal val promptRepository: ConnectionsRepository,
    internal val tagHierarchyStore: TagsRepository,
    internal val settings: PromptsSynchronizer,
    @JvmField
    internal val promptCreator: ObroTiaNavigator,
    private val projectMapper: PromptStatusActionCoordinator,
    internal val connectionProvider: ChannelEventFlows,
    private val analyticsReporter: UserAnalyticsTracker,
    internal val dependencies: ProjectPromptsDependencies,
    private val filterStore: ProjectFilters,
    private val projectSettings: ViewConfigurationFeed,
    internal val resources: ResourceProvider
) : ViewModel() {

    @JvmField
    internal val finder = Inputs()
    internal val outputs = Outputs()

    internal val selectedProjectState = MutableStateFlow<Identifier<Project, UUID>?>(null)
    private val searchQuery = MutableStateFlow("")
    private val retryClicks = MutableSharedFlow<Unit>()
    internal val promptsLazy = lazy {
        selectedProjectState.filterNotNull()
            .flatMapLatest { projectId -> projectRepository.watchProject(projectId) }
            .onEach { prompts -> projects = prompts }
            .stateIn(viewModelScope, createDefaultFlow(), null)
    }

    /**
     * Empty until the first emission, so findProject returns null before prompts have loaded.
     */
    internal var projects: List<Prompt> = emptyList()

    internal val effects = EventChannelFactory.create<ProjectPromptsEvent>(this)

    init {
        // Forces the lazy flow and starts collecting it, so the cache fills even before any output
        // is observed.
        promptsLazy.value.launchIn(viewModelScope)
    }

    inner class Outputs {

        /** What narrows the project's prompts (connection, tags). */
        val filterStore: ProjectFilters get() = this@ProjectPromptsViewModel.filterStore

        val viewStateLazy = lazy {
            // Emits only after both a project is set and its prompts have loaded, which enables
            // the add button.
            combine(
                selectedProjectState.filterNotNull(),
                promptsLazy.value.filterNotNull()
            ) { _, _ ->
                ToolbarViewData(
                    title = resources.getString(R.string.project_prompts_title),
                    isCreateVisible = true
                )
            }.stateIn(
                viewModelScope,
                createDefaultFlow(),
                ToolbarViewData(
                    title = resources.getString(R.string.project_prompts_title),
                    isCreateVisible = false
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
        @JvmField
        val projectId: Identifier<Project, UUID>,
        @JvmField
        val connectionId: Identifier<Connection, UUID>?,
        @JvmField
        val tagHierarchy: TagHierarchy?
    )

    /** What the screen calls: configuring, taps on prompts and their status actions. */
    @JvmField
    internal val inputs = finder

    /** The project, connection and tag level shown (null until the screen configures it). */
    @JvmField
    internal val configuration = MutableStateFlow<Configuration?>(null)

    internal val analytics get() = analyticsReporter

    /** One-off navigation of the screen (a prompt's detail). */
    internal val navigation get() = effects

    /** The prompt actions (status controls) of the listed prompts. */
    internal val promptActions get() = projectMapper

    /**
     * The toolbar: the tag level's label, else the connection's name, else the screen's title; the
     * create action while the project is active.
     */
    val toolbarState: Flow<ToolbarViewData> by lazy {
        configuration.filterNotNull()
            .flatMapLatest { configuration ->
                projectRepository.observeProject(configuration.projectId)
                    .map { project -> ToolbarStateMapper(this).map(configuration, project) }
            }
            .catch { throwable -> logger.error(throwable) { "Failed to load the project prompts toolbar" } }
    }

    /** The search text (null when nothing is searched). */
    val searchTextState = MutableStateFlow<String?>(null)

    /** Syncs the project's prompts again after a failure to load them. */
    fun reload() = finder.onErrorRetryButtonClicked()

    /**
     * The prompts of the project that the connection takes part in and that carry the tags of the
     * tag level, searched and mapped to the list; loading until they are there.
     */
    val dataState: Flow<ViewData<ProjectPromptsViewData>> by lazy {
        configuration.filterNotNull()
            .flatMapLatest { configuration ->
                val shown = PromptsStreamFlow(promptsLazy.value.filterNotNull().asPromptFlow(), outputs, configuration)
                combine(shown, searchTextState) { prompts, searchText ->
                    ViewData.of(ViewStateMapper(this, configuration).map(prompts, searchText.orEmpty()))
                }
            }
            .retryWhen { throwable, _ ->
                logger.error(throwable) { "Failed to load project prompts" }
                emit(ViewData.Error(resources.getString(R.string.project_detail_error_message_load_issues)))
                retryClicks.first()
                true
            }
            .stateIn(viewModelScope, createDefaultFlow(), ViewData.Loading)
    }

    /** Syncs the prompts of the project shown, and the project itself. */
    private suspend fun PromptsSynchronizer.synchronize() {
        syncPrompts(projects.map { it.id })
        selectedProjectState.value?.let { projectRepository.syncProject(it) }
    }

    inner class Inputs : app.clicks.OuterRef<ProjectPromptsViewModel>(this@ProjectPromptsViewModel) {
        /** The retry's sync, run by the coroutine that the Java click dispatcher launches. */
        suspend fun retrySync() {
            coroutineScope {
                settings.synchronize()
            }
        }

        fun configure(configuration: Configuration) {
            this@ProjectPromptsViewModel.configuration.value = configuration
            selectedProjectState.value = configuration.projectId
        }

        val viewModel: ProjectPromptsViewModel get() = this@ProjectPromptsViewModel

        /** Opens prompt creation in this project (with the tags of the level shown). */
        fun onCreatePromptClicked() {
            val configuration = configuration.value ?: return
            promptCreator.startCreationFromTopActivity(
                ObroTiaConfiguration(
                    addedVia = ViewSection.PROJECT_PROMPTS,
                    projectIds = listOf(configuration.projectId),
                    tagIds = configuration.tagHierarchy?.allTagIds().orEmpty(),
                ),
            )
        }

        /** Searches the listed prompts' titles (empty text: no search). */
        fun search(text: String) {
            searchTextState.value = text.takeIf { it.isNotEmpty() }
        }

        /** Opens the prompt's detail (tracked). */
        fun onPromptCellClicked(promptId: Identifier<Prompt, UUID>) = PromptCellClickAction(this)(promptId)

        /** Runs a status action (complete, pick up, ...) on a listed prompt. */
        fun onPromptCellStatusActionClicked(promptId: Identifier<Prompt, UUID>, action: PromptAction) =
            PromptStatusActionClickAction(this)(promptId, action)

        fun findProject(promptId: Identifier<Prompt, UUID>): Prompt? {
            // Returns the first match, or null when the prompt is not in the cached list.
            return projects.firstOrNull { it.promptId == promptId }
        }

        fun onErrorRetryButtonClicked() {
            // Runs in the view model scope, so the sync is cancelled when the view model is
            // cleared.
            viewModelScope.launch {
                // A failed sync is logged here instead of reaching the launch.
                try {
                    coroutineScope {
                        settings.synchronize()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    logger.error(e) { "Failed to sync project prompts" }
                }
                retryClicks.emit(Unit)
            }
        }
    }
}
