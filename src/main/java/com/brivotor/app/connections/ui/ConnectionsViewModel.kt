/*
 * Drives a connections list screen. The screen pushes a UiState (display type plus optional
 * filter) through ViewModelState.setUiState, and viewState and the toolbar switch to fresh streams
 * each time it changes. For every list the repository emits, the view state records it in data and
 * passes it with the configuration to ConnectionsPresentingStateSuspendFunction.
 * connectionsViewStateFlow and toolbar are the builders that turn that list, relationship counts
 * and filter statistics into view data. Inputs runs a full sync for retry, and both output streams
 * stay empty until a first non-null UiState arrives.
 */
package com.brivotor.app.connections.ui

import app.logging3.log
import app.analytics2.UserAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.connections.model.ConnectionsSynchronizer
import app.connections.model.ConnectionsWrapper
import app.connections.model.PersonConnection
import app.connections.model.ConnectionWithRelationships
import app.connections2.ConnectionsPresentingStateSuspendFunction
import app.connections2.ConnectionsToolbarFunction
import app.connections2.ConnectionMapper
import app.connections2.ConnectionsDisplayType
import app.connections2.ConnectionsViewData
import app.connections2.ToolbarViewData
import app.connections.connectionsKey
import app.staticdata.DataItemPreparer
import app.view.ViewKey
import events.EventChannel
import events.EventChannelFactory
import app.prompts.model.FilterStatistic
import app.prompts.model.FilterStatisticsRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import app.connection.navigation.ConnectionCreationLauncher
import app.cache.data.HasRelationshipsFlow
import app.resources2.ResourceProvider
import app.coroutines.createDefaultFlow
import app.network.performSync
import kotlinx.coroutines.flow.onEach
import app.views.ViewState

@OptIn(ExperimentalCoroutinesApi::class)
class ConnectionsViewModel(
    val repository: ConnectionsRepository,
    private val filterStatisticsRepository: FilterStatisticsRepository,
    private val connectionsWrapper: ConnectionsWrapper,
    private val connectionsSynchronizer: ConnectionsSynchronizer,
    val dataItemPreparer: DataItemPreparer,
    private val connectionCreationLauncher: ConnectionCreationLauncher,
    val analyticsReporter: UserAnalyticsTracker,
    val connectionMapper: ConnectionMapper,
    val resourceProvider: ResourceProvider
) : ViewModel() {
    @JvmField
    val inputs = Inputs()

    // The Java menu dispatcher reads the tracker and the creation launcher under these names.
    @JvmField
    val analyticsTracker = analyticsReporter

    @JvmField
    val navigator = connectionCreationLauncher
    val outputs = Outputs()
    val viewModelState = ViewModelState()
    /**
     * Starts as null, and both viewState and the toolbar filter nulls out, so nothing is loaded or
     * emitted before the first setUiState call.
     */
    val uiState = MutableStateFlow<UiState?>(null)

    /**
     * The connections the list was last built from, so a tapped cell's connection can be found.
     */
    val data = MutableStateFlow<List<ConnectionWithRelationships>?>(null)
    /**
     * Lazy, so the subscription in viewModelScope starts on first access. flatMapLatest cancels
     * the previous repository observation whenever a new UiState arrives. The value stays null
     * until the first state is produced.
     */
    val viewState: StateFlow<ViewState<ConnectionsViewData>?> by lazy {
        uiState
            .filterNotNull()
            .flatMapLatest { configuration -> outputs.viewState(configuration) }
            .stateIn(viewModelScope, createDefaultFlow(), null)
    }
    val events: EventChannel<ConnectionsEvent> = EventChannelFactory.create(this)

    data class UiState(
        val displayType: ConnectionsDisplayType,
        val filter: ConnectionFilter?
    )

    inner class ViewModelState {
        val viewModel get() = this@ConnectionsViewModel

        fun setUiState(state: UiState) {
            uiState.value = state
        }

        fun onFiltersClicked() = FiltersClickHandler(inputs)()

        fun onRetryClicked() = inputs.onErrorRetryButtonClicked()
    }

    inner class Inputs : app.clicks.OuterRef<ConnectionsViewModel>(this@ConnectionsViewModel) {
        val viewModel get() = this@ConnectionsViewModel

        fun onErrorRetryButtonClicked() {
            // Launched in viewModelScope, so a retry still running when the view model is cleared
            // is cancelled with it.
            viewModelScope.launch {
                refresh()
            }
        }

        /**
         * Suspends until connectionsSynchronizer.syncAll, wrapped by performSync under the
         * "connections" tag, returns. Callers that need to wait for the sync use this instead of
         * onErrorRetryButtonClicked.
         */
        suspend fun refresh() {
            performSync("connections") {
                connectionsSynchronizer.syncAll()
            }
        }
    }

    inner class Outputs {
        val viewModel get() = this@ConnectionsViewModel

        val toolbar: StateFlow<ToolbarViewData?> by lazy {
            uiState
                .filterNotNull()
                .flatMapLatest(ConnectionsToolbarFunction(this))
                .catch { error ->
                    // Non fatal error fetching filter statistics so continue with a default toolbar.
                    val logger = connectionsKey
                    if (logger.isLoggable(LogLevel.WARN)) {
                        logger.log(LogLevel.WARN, error, "Error whilst observing toolbar view data")
                    }

                    // catch sits after flatMapLatest, so the upstream is already finished here and
                    // this fallback is the last value the toolbar receives. If no state is set it
                    // assumes SUGGESTED with no filter. The null title and null statistics give
                    // the resource title and no badge.
                    val configuration = uiState.value ?: UiState(
                        displayType = ConnectionsDisplayType.SUGGESTED,
                        filter = null
                    )

                    emit(toolbar(configuration, null))
                }
                .stateIn(viewModelScope, createDefaultFlow(), null)
        }

        fun viewState(configuration: UiState): Flow<ViewState<ConnectionsViewData>> {
            return repository.observeAllConnectionsWithRelationships()
                .onEach { data.value = it }
                .flatMapLatest { connections ->
                    ConnectionsPresentingStateSuspendFunction(this)(configuration, connections)
                }
                .catch { error ->
                    val logger = connectionsKey
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(LogLevel.ERROR, error, "Loading connections failed")
                    }

                    emit(
                        ViewState.Error(
                            message = resourceProvider.getString(
                                R.string.connections_error_message_load_issues
                            )
                        )
                    )
                }
        }

        /**
         * The same mapping as toolbar, but without the error fallback or stateIn, so each
         * collector gets its own cold stream.
         */
        fun toolbarStream(): Flow<ToolbarViewData> =
            uiState.filterNotNull().flatMapLatest(ConnectionsToolbarFunction(this))

        fun toolbarFlow(item: UiState, toolbarTitle: String?): Flow<ToolbarViewData> {
            return when (item.displayType) {
                ConnectionsDisplayType.SUGGESTED -> {
                    // A new toolbar is built for every statistics emission, so the badge follows
                    // the latest filter counts.
                    filterStatisticsRepository.catchupStream()
                        .map { filterStatistics ->
                            toolbar(item, toolbarTitle, filterStatistics)
                        }
                }
                ConnectionsDisplayType.ALL -> {
                    flowOf(toolbar(item, toolbarTitle, null))
                }
            }
        }

        fun connectionsViewStateFlow(
            item: UiState,
            connections: List<Connection>,
            hasHiddenConnections: Boolean
        ): Flow<ViewState<ConnectionsViewData>> {
            // combine emits nothing until both the prepared sections and the relationship count
            // have produced a value. After that it rebuilds on every change. distinctUntilChanged
            // skips repeated counts.
            return combine(
                dataItemPreparer.prepareDataItems(
                    ViewKey.ConnectionsDirectoryKey,
                    connections
                ),
                HasRelationshipsFlow(connectionsWrapper.value.countRelationshipsStream().filterNotNull().distinctUntilChanged())
            ) { sections, hasRelationships ->
                // Flatten the prepared sections into their connections.
                val allConnections = sections.flatMap { section -> section.allItems }.filterIsInstance<Connection>()
                // Example: with no relationships but one PersonConnection whose isUserInvited is
                // true, filters are still offered.
                val showFilters = hasRelationships ||
                        allConnections.any { it is PersonConnection && it.isUserInvited }

                // displayType is always ALL here, whatever display type the incoming UiState
                // carries.
                val filters = ConnectionsViewData(
                    displayType = ConnectionsDisplayType.ALL,
                    cells = allConnections.map {
                        connectionMapper.map(it)
                    },
                    showHiddenAction = item.filter == null && hasHiddenConnections,
                    showFilters = item.filter == null && showFilters,
                    showEmptyState = allConnections.isEmpty()
                )

                ViewState.Presenting(viewData = filters)
            }
        }

        fun toolbar(
            item: UiState,
            toolbarTitle: String?,
            statistics: FilterStatistic? = null
        ): ToolbarViewData {
            // A non-null toolbarTitle always wins over the resource title. In SUGGESTED mode an
            // activeCount of 3 gives a badge of 3, while 0 or missing statistics give no badge.
            // ALL never shows a badge.
            return when (item.displayType) {
                ConnectionsDisplayType.ALL ->
                    ToolbarViewData(
                        toolbarTitle = toolbarTitle ?: resourceProvider.getString(R.string.connections_title_all),
                        navigationBadge = null
                    )
                ConnectionsDisplayType.SUGGESTED -> {
                    ToolbarViewData(
                        toolbarTitle = toolbarTitle ?: resourceProvider.getString(R.string.connections_title_suggested),
                        navigationBadge = statistics?.activeCount?.takeIf { it > 0 }
                    )
                }
            }
        }
    }
}
