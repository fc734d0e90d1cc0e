/*
 * Holds the state of the connection selection screen and turns it into toolbar and list flows for
 * the activity. Outputs derives both flows from each non-null value in screenState.
 * ConnectionActions reads the same state to enforce the participant limit and to pick the sync
 * call. It also stores the chosen connection under the configuration's result token and then sends
 * FinishEvent.
 */
package com.brivotor.app.obrotia.ui.connections

import app.logging3.log
import app.clicks.OuterRef
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.connection.navigation.ConnectionCreationLauncher
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.connections.model.ConnectionsSynchronizer
import app.connections.selection.ConnectionSelectionCellMapper
import app.connections.selection.ConnectionSelectionConfiguration
import app.connections.selection.ConnectionSelectionType
import app.connections.selection.flatMapToolbar
import app.connections.selection.flatMapViewState
import app.coroutines.createDefaultFlow
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.subscriptions.UpgradeDialogLauncher
import events.EventChannel
import events.EventChannelFactory
import app.navigation.state.TokenStore
import app.network.performSync
import app.resources.ContextResourceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import app.views.ViewState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

class ConnectionSelectionViewModel internal constructor(
    val connectionRepository: ConnectionsRepository,
    internal val featureLimits: EntitlementsRepository,
    private val syncService: ConnectionsSynchronizer,
    val stateMapper: ConnectionSelectionCellMapper,
    internal val navigator: UpgradeDialogLauncher,
    val analytics: ConnectionCreationLauncher,
    val dependencies: ContextResourceProvider,
    private val screenResultBuffer: TokenStore,
) : ViewModel() {

    @JvmField
    val actions = ConnectionActions(this)
    val flows = Outputs()
    @JvmField
    val screenState: MutableStateFlow<ConnectionSelectionConfiguration?> = MutableStateFlow(null)
    /**
     * Connections the cell click handler searches by identifier; a tapped identifier missing here
     * is logged and ignored.
     */
    var selectedConnections: List<Connection> = emptyList()
    /**
     * Search text, written by the search listeners through SearchQueryUpdater and reset to empty
     * when the search item collapses.
     */
    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")
    val events: EventChannel<ConnectionSelectionEvent> = EventChannelFactory.create(this)

    class ConnectionActions(@JvmField val viewModel: ConnectionSelectionViewModel) : OuterRef<ConnectionSelectionViewModel>(viewModel) {

        // Stores the result only when a configuration exists, but sends FinishEvent in every case,
        // so the screen closes even without a stored result.
        fun selectConnection(connection: Connection) {
            val currentValue: ConnectionSelectionConfiguration? = viewModel.screenState.value
            if (currentValue != null) {
                viewModel.screenResultBuffer.store(connection, currentValue.resultToken)
            }
            viewModel.events.send(ConnectionSelectionEvent.FinishEvent)
        }

        // Runs proceed unless the screen is in PARTICIPANTS mode and one more participant would
        // exceed the PARTICIPANT_LIMIT benefit. In that case the limit-reached tracking is called
        // instead and proceed is dropped. The mode comes from screenState, while the count comes
        // from the passed configuration.
        fun guardParticipantLimit(
            configuration: ConnectionSelectionConfiguration,
            proceed: () -> Unit,
        ) {
            val currentType = viewModel.screenState.value?.selectionType
            if (currentType != ConnectionSelectionType.PARTICIPANTS) {
                proceed()
                return
            }
            val selectedCount = configuration.participantUserIds.size
            val limit = viewModel.featureLimits.findLimitBenefit(EntitlementType.PARTICIPANT_LIMIT)
            // With a limit of 3 and 3 participants, 3 < 4 blocks; with 2 participants, 3 < 3 is
            // false and proceed runs. No limit benefit means no cap.
            if (limit != null && limit.limit < (selectedCount + 1)) {
                viewModel.navigator.trackBenefitLimitReached(limit)
            } else {
                proceed()
            }
        }

        suspend fun syncConnections() {
            val selectedType = viewModel.screenState.value?.selectionType
            // Picks the sync call by mode; a null configuration or any other type syncs nothing.
            when (selectedType) {
                ConnectionSelectionType.PARTICIPANTS -> performSync("connections", viewModel.syncService::syncAllPeople)
                ConnectionSelectionType.RELATED_CONNECTIONS -> performSync("connections", viewModel.syncService::syncAll)
                else -> Unit
            }
        }
    }

    inner class Outputs {

        val viewModel get() = this@ConnectionSelectionViewModel

        // Toolbar data derived from the current configuration, shared while the screen is observed
        val screenStateFlow by lazy {
            // An error is logged and ends the upstream, so subscribers keep the last toolbar
            // value, starting from ToolbarViewData(null).
            screenState.filterNotNull().flatMapToolbar(this, viewModel)
                .catch { ToolbarErrorLogger(it).log() }
                .stateIn(viewModelScope, createDefaultFlow(), ToolbarViewData(null))
        }

        // List state derived from the current configuration
        val viewStateFlow by lazy {
            // Errors go to LoadErrorHandler together with the flow collector; until the first
            // value arrives the list state is Loading.
            screenState.filterNotNull().flatMapViewState(this, viewModel)
                .catch { LoadErrorHandler(this@Outputs).handle(this, it) }
                .stateIn(viewModelScope, createDefaultFlow(), ViewState.Loading())
        }
    }
}
