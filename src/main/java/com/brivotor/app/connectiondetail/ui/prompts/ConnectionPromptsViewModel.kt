/*
 * Holds the state behind the connection prompts screen and exposes it as inputs and outputs.
 * setParams fills the configuration flow, and everything else waits for it: the connection is
 * observed from it, prompts are synced for it, and the view data combines the connection's prompt
 * stream with the search query. Syncs run when a configuration arrives, on each start through the
 * observer, on retry, and on realtime PromptCreated and PromptUpdated events. Clicks become status
 * actions, creation navigation or one-off events.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import app.activity.ItemType
import app.clicks.OuterRef
import app.activity.Prompt
import app.analytics2.UserAnalyticsTracker
import app.connectiondetail.ConnectionDetailVisibilityMode
import app.connectiondetail.sync.ConnectionDetailRepository
import app.connectiondetail.sync.ConnectionDetailSynchronizer
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.nav.ViewSection
import identifiers.Identifier
import app.network.performSync
import app.prompt2.ObroTiaConfiguration
import app.tags.flow.TagHierarchy
import app.tags.flow.TagsRepository
import app.user.CurrentUserRepository
import app.prompts.actions.PromptStatusActionCoordinator
import app.realtime.ChannelEventFlows
import handlers.CustomTabsHandler as BrowserNavigator
import app.resources2.ResourceProvider
import events.EventChannel
import events.EventChannelFactory
import flowutils.keepAlive
import app.coroutines.createDefaultFlow
import viewstate.viewStateFlow
import app.connectiondetail.prompts.ConnectionViewDataFlow
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import app.views.ViewState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.UUID
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.collectLatest
import com.brivotor.app.prompts.ui.actions.StatusControlAction

internal class ConnectionPromptsViewModel(
    private val connectionRepository: ConnectionsRepository,
    private val connectionDetailRepository: ConnectionDetailRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val tagsRepository: TagsRepository,
    private val synchronizer: ConnectionDetailSynchronizer,
    private val connectionEvents: ChannelEventFlows,
    private val statusCoordinator: PromptStatusActionCoordinator,
    private val obroTiaNavigator: ObroTiaNavigator,
    private val analyticsReporter: UserAnalyticsTracker,
    val dependencies: ConnectionPromptsDependencies,
    private val browserNavigator: BrowserNavigator,
    private val resources: ResourceProvider,
) : ViewModel() {

    /**
     * The value is null until setParams runs; the flows below filter the null out, so nothing
     * loads or syncs before then.
     */
    private val configuration: MutableStateFlow<Configuration?> = MutableStateFlow(null)
    /**
     * The connection is a lazy state flow, so one repository observation serves both the toolbar
     * and the view data. flatMapLatest drops the previous connection's stream when the
     * configuration changes.
     */
    private val connection: StateFlow<Connection?> by lazy {
        configuration
            .filterNotNull()
            .flatMapLatest { connectionRepository.observeConnection(it.connectionId) }
            .stateIn(viewModelScope, createDefaultFlow(), null)
    }
    /**
     * Holds the last prompt list emitted by the view data flow; findPrompt reads it for status
     * actions.
     */
    private var cachedPrompts: List<Prompt>? = null
    private var pendingPrompts: List<Prompt>? = null
    private val searchQuery: MutableStateFlow<String> = MutableStateFlow(value = "")
    /**
     * This counter only needs to change value. Each increment makes the view state's flatMapLatest
     * resubscribe to the view data after an error.
     */
    private val retryRequests: MutableStateFlow<Int> = MutableStateFlow(value = 0)
    private val eventChannel: EventChannel<ConnectionPromptsEvent> = EventChannelFactory.create<ConnectionPromptsEvent>(owner = this)

    inner class Inputs internal constructor() : OuterRef<ConnectionPromptsViewModel>(this@ConnectionPromptsViewModel) {
        fun findPrompt(promptId: Identifier<Prompt, UUID>): Prompt? {
            // Pending prompts come first, so when both lists hold the same id the pending one
            // wins. If neither list has the id the result is null.
            return (pendingPrompts.orEmpty() + cachedPrompts.orEmpty()).firstOrNull { it.id == promptId }
        }

        /** The create popup's action by the name the Java listener app/connectiondetail/MultiActionListener calls. */
        fun startObroTia(type: ItemType) = launchCreation(type)

        fun launchCreation(type: ItemType) {
            val tags = configuration.value?.tagHierarchy
            val config = ObroTiaConfiguration(
                addedVia = ViewSection.CONNECTION_PROMPTS,
                type = type,
                tagIds = tags?.allTagIds().orEmpty(),
                relatedConnectionIds = listOfNotNull(configuration.value?.connectionId)
            )
            obroTiaNavigator.startCreationFromTopActivity(config)
        }

        fun onErrorRetryButtonClicked() {
            // Bumping the counter resubscribes the view state, while the launched refresh syncs
            // again alongside it.
            retryRequests.value++
            viewModelScope.launch { refreshPrompts() }
        }

        // coroutineScope waits for the launched sync, so callers suspend until it completes.
        suspend fun refreshPrompts() {
            coroutineScope {
                launch { syncPrompts() }
            }
        }

        /** The screen's connection, team mode and tag filter. */
        fun setParams(params: Params) {
            // The identifier is rebuilt from the raw UUID so the star-typed id becomes a
            // Connection id.
            configuration.value = Configuration(Identifier(params.connectionId.value), params.teamMode, params.tagHierarchy)
        }

        fun searchQueryChanged(query: String) {
            searchQuery.value = query
        }

        fun retry() = onErrorRetryButtonClicked()

        fun onPromptCellClicked(promptId: Identifier<Prompt, UUID>) {
            eventChannel.send(ConnectionPromptsEvent.LaunchPelteRen(promptId))
        }

        fun onPromptStatusActionClicked(promptId: Identifier<Prompt, UUID>, action: StatusControlAction) {
            // Ids that are not found in the held lists are ignored.
            val prompt = findPrompt(promptId) ?: return
            statusCoordinator.onStatusActionClicked(prompt, action)
        }

        private suspend fun syncPrompts() {
            // With no configuration the block does nothing, so a refresh before setParams syncs
            // nothing.
            performSync("connection prompts") { configuration.value?.let { synchronizer.syncPromptsForConnection(it.connectionId) } }
        }
    }

    inner class Outputs internal constructor() {
        /**
         * The toolbar emits only once a configuration, a connection and a tags list are all
         * present; until then its value stays null.
         */
        val toolbar: StateFlow<ToolbarViewData?> by lazy {
            combine(
                configuration.filterNotNull(),
                connection.filterNotNull(),
                tagsRepository.observeTags(),
                dependencies::toolbarViewData,
            ).stateIn(viewModelScope, createDefaultFlow(), null)
        }
        val viewState: StateFlow<ViewState<ConnectionPromptsViewData>> by lazy {
            viewStateFlow(
                null,
                retryRequests.flatMapLatest {
                    viewData
                        .map<ConnectionPromptsViewData, ViewState<ConnectionPromptsViewData>> { data -> ViewState.Presenting(data) }
                        .catch { error -> emit(resources.errorViewState(error)) }
                },
                viewModelScope,
                createDefaultFlow(),
            )
        }
        val events: Flow<ConnectionPromptsEvent>
            get() = eventChannel.events
    }

    /**
     * The connection's prompts (with the team's in team mode) as the list shows them, searched by
     * the query and with the filters cell while the prompts have tags to filter by.
     */
    val viewData: Flow<ConnectionPromptsViewData> by lazy {
        // Pairing the configuration with the connection makes a change in either restart the inner
        // combine. The prompt stream and the search query then recombine on every list or query
        // change.
        combine(configuration.filterNotNull(), connection.filterNotNull(), ::Pair)
            .flatMapLatest { (config, connection) ->
                combine(
                    // On a tag level, only the prompts carrying its tags.
                    ConnectionViewDataFlow(connectionDetailRepository.allPromptsStream(connection, config.teamMode), this, config)
                        .onEach { cachedPrompts = it },
                    searchQuery,
                ) { prompts, query -> ConnectionViewDataCombiner(this, config)(prompts, query) }
            }
    }

    /** What the screen is started with. */
    data class Params(
        val connectionId: Identifier<*, UUID>,
        val teamMode: ConnectionDetailVisibilityMode,
        val tagHierarchy: TagHierarchy?,
    )

    @JvmField
    val inputs: Inputs = Inputs()
    val outputs: Outputs = Outputs()

    init {
        /**
         * Reading the lazy connection here creates it during construction, bound to the view
         * model's scope.
         */
        connection.keepAlive(viewModelScope)
    }

    init {
        // The connection's prompts are synced when the screen gets its configuration, and again
        // whenever a prompt is created or updated.
        viewModelScope.launch {
            // collectLatest cancels the previous configuration's listeners and sync when a new
            // configuration arrives, so earlier listeners don't keep running beside the new ones.
            configuration.filterNotNull().collectLatest {
                coroutineScope {
                    // Each created or updated prompt event triggers a full refresh. Because
                    // refreshPrompts suspends until its sync ends, the next event is not collected
                    // until that sync finishes.
                    launch { connectionEvents.observe("PromptCreated").collect { inputs.refreshPrompts() } }
                    launch { connectionEvents.observe("PromptUpdated").collect { inputs.refreshPrompts() } }
                    // The initial sync runs beside the two listeners, and coroutineScope ties all
                    // three to the current configuration.
                    inputs.refreshPrompts()
                }
            }
        }
    }

    /**
     * This is the part of Params the view model keeps, with the connection id typed to Connection.
     */
    internal data class Configuration(
        val connectionId: Identifier<Connection, UUID>,
        val teamMode: ConnectionDetailVisibilityMode,
        val tagHierarchy: TagHierarchy?,
    )
}
