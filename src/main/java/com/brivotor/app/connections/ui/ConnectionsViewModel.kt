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
import connectionsdata.UserConnection
import app.connections2.ConnectionMapper
import app.connections2.ConnectionsDisplayType
import app.connections2.ConnectionsViewData
import app.connections2.ToolbarViewData
import connectionslog.ConnectionsLog
import app.staticdata.DataItemPreparer
import directory.DirectoryKey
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
import sharing.SharingDefaults
import sync.performSync
import app.views.ViewState

@OptIn(ExperimentalCoroutinesApi::class)
class ConnectionsViewModel(
    private val repository: ConnectionsRepository,
    private val filterStatisticsRepository: FilterStatisticsRepository,
    private val connectionsWrapper: ConnectionsWrapper,
    private val connectionsSynchronizer: ConnectionsSynchronizer,
    private val dataItemPreparer: DataItemPreparer,
    private val connectionCreationLauncher: ConnectionCreationLauncher,
    private val analyticsReporter: UserAnalyticsTracker,
    private val connectionMapper: ConnectionMapper,
    private val resourceProvider: ResourceProvider
) : ViewModel() {
    val inputs = Inputs()
    val outputs = Outputs()
    val uiState = MutableStateFlow<Configuration?>(null)
    /**
     * Built lazily so the flow is only created when first read; it stays null until the first
     * configuration is set and the first state is produced.
     */
    val viewState: StateFlow<ViewState<ConnectionsViewData>?> by lazy {
        uiState
            .filterNotNull()
            .flatMapLatest { configuration -> outputs.viewState(configuration) }
            .stateIn(viewModelScope, SharingDefaults.standard(), null)
    }
    val connectionEvents: EventChannel<ConnectionsEvent> = EventChannelFactory.create(this)

    data class Configuration(
        val preferredDisplayType: ConnectionsDisplayType,
        val filter: ConnectionFilter?
    )

    inner class Inputs {
        fun onErrorRetryButtonClicked() {
            viewModelScope.launch {
                refresh()
            }
        }

        // Runs the full synchronisation under the "connections" sync label; new data is expected
        // to reach the UI through the repository's observed connections.
        private suspend fun refresh() {
            performSync("connections") {
                connectionsSynchronizer.syncAll()
            }
        }
    }

    inner class Outputs {
        val toolbar: StateFlow<ToolbarViewData?> by lazy {
            uiState
                .filterNotNull()
                .flatMapLatest { configuration -> toolbarStream(configuration, null) }
                .catch { error ->
                    // Non fatal error fetching filter statistics so continue with a default toolbar.
                    val logger = ConnectionsLog.logger
                    if (logger.isLoggable(LogLevel.WARN)) {
                        logger.log(LogLevel.WARN, error, "Error whilst observing toolbar view data")
                    }

                    // uiState can still be null here if the upstream failed before a configuration
                    // was set, so the toolbar falls back to the suggested layout with no filter
                    // rather than emitting nothing.
                    val configuration = uiState.value ?: Configuration(
                        preferredDisplayType = ConnectionsDisplayType.SUGGESTED,
                        filter = null
                    )

                    // Statistics are passed as null, so a suggested toolbar built here never shows
                    // a filter count.
                    emit(toolbar(configuration, null, null))
                }
                .stateIn(viewModelScope, SharingDefaults.standard(), null)
        }

        fun viewState(configuration: Configuration): Flow<ViewState<ConnectionsViewData>> {
            // Only the ALL display type with no filter counts as the default view, which later
            // decides whether the default filters are shown.
            val isDefault = configuration.preferredDisplayType == ConnectionsDisplayType.ALL &&
                    configuration.filter == null

            // flatMapLatest drops the previous combine as soon as a new connections list arrives,
            // so a slow data item preparation for an old list never emits.
            return repository.observeConnections()
                .flatMapLatest { connections ->
                    allConnectionsViewState(configuration, connections, isDefault)
                }
                .catch { error ->
                    val logger = ConnectionsLog.logger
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

        fun toolbarStream(item: Configuration, toolbarTitle: String?): Flow<ToolbarViewData> {
            return when (item.preferredDisplayType) {
                ConnectionsDisplayType.SUGGESTED -> {
                    // Only the suggested type depends on filter statistics; a failure in that
                    // stream is caught by the toolbar flow's catch.
                    filterStatisticsRepository.getFilterStatistics()
                        .map { filterStatistics ->
                            toolbar(item, toolbarTitle, filterStatistics)
                        }
                }
                ConnectionsDisplayType.ALL -> {
                    flowOf(toolbar(item, toolbarTitle, null))
                }
            }
        }

        fun allConnectionsViewState(
            item: Configuration,
            connections: List<Connection>,
            isDefault: Boolean
        ): Flow<ViewState<ConnectionsViewData>> {
            // Emits only after both the prepared sections and the relationships flag have produced
            // a value, then again whenever either changes.
            return combine(
                dataItemPreparer.prepareDataItems(
                    key = DirectoryKey.Connections,
                    items = connections
                ),
                HasRelationshipsFlow(connectionsWrapper.source.observe().distinctUntilChanged())
            ) { sections, hasRelationships ->
                // Flatten the prepared sections into their connections.
                val allConnections = sections.flatMap { section -> section.items }
                // Filters are offered when the source reports relationships or when any prepared
                // item is a UserConnection with hasRelationship set, so either signal alone is
                // enough.
                val showFilters = hasRelationships ||
                        allConnections.any { it is UserConnection && it.hasRelationship }

                val filters = ConnectionsViewData(
                    filterType = ConnectionsDisplayType.ALL,
                    items = allConnections.map {
                        connectionMapper.map(it)
                    },
                    showDefaultFilters = item.filter == null && isDefault,
                    showFiltersCta = item.filter == null && showFilters,
                    isEmpty = allConnections.isEmpty()
                )

                ViewState.Presenting(data = filters)
            }
        }

        fun toolbar(
            item: Configuration,
            toolbarTitle: String?,
            statistics: FilterStatistic?
        ): ToolbarViewData {
            return when (item.preferredDisplayType) {
                ConnectionsDisplayType.ALL ->
                    ToolbarViewData(
                        title = toolbarTitle ?: resourceProvider.getString(R.string.connections_title_all),
                        filterCount = null
                    )
                ConnectionsDisplayType.SUGGESTED -> {
                    ToolbarViewData(
                        title = toolbarTitle ?: resourceProvider.getString(R.string.connections_title_suggested),
                        filterCount = statistics?.activeCount?.takeIf { it > 0 }
                    )
                }
            }
        }
    }
}
