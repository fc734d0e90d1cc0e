/*
 * Backs the hidden-connections screen with a connections view state and refresh, cell-click and
 * retry inputs. The view state is built from the repository's observed connections. On failure it
 * shows an error, then waits on retrySignal before collecting the upstream again. refresh fires
 * retrySignal after every sync attempt, whether the sync succeeded or failed. Cell clicks leave as
 * destinations through the events channel.
 */
package com.brivotor.app.connections.ui.hidden

import app.logging3.log
import app.analytics2.UserAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import app.connections.flow.ActiveMembersFlow
import app.connections.flow.ConnectionViewStateFlow
import app.connections.connectionsKey
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.connections.model.ConnectionsSynchronizer
import app.util.logConnectivityError
import events.EventChannelFactory
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider
import app.views.ViewState
import identifiers.Identifier
import java.util.UUID

class HiddenConnectionsViewModel(
    private val connectionsRepository: ConnectionsRepository,
    private val connectionsSyncer: ConnectionsSynchronizer,
    private val analyticsReporter: UserAnalyticsTracker,
    resourceProvider: ContextResourceProvider,
) : ViewModel() {
    val resourceProvider: ResourceProvider = resourceProvider

    /**
     * There is no replay, so a signal emitted while no error is waiting in retryWhen is dropped.
     * The one-slot buffer keeps emit from suspending when a collector is slow.
     */
    private val retrySignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    inner class Inputs {
        @JvmField
        val viewModel: HiddenConnectionsViewModel = this@HiddenConnectionsViewModel

        // Sync failures are logged here, not thrown. The retry signal is emitted in both cases, so
        // a screen stuck on the error resubscribes after every refresh.
        suspend fun refresh() {
            runCatching {
                connectionsSyncer.syncAll()

                val logger = connectionsKey
                if (logger.isLoggable(LogLevel.DEBUG)) {
                    logger.log(priority = LogLevel.DEBUG, throwable = null, message = "Connections sync complete")
                }
            }.onFailure { tr -> connectionsKey.logConnectivityError(tr) { "Failed to sync connections" } }
            retrySignal.emit(Unit)
        }

        fun onConnectionCellClicked(connectionId: Identifier<Connection, UUID>) {
            events.send(HiddenConnectionsDestination.NavigateToConnectionDetail(connectionId))
        }

        fun onErrorRetryButtonClicked() {
            // Runs in viewModelScope, so a refresh still in progress is cancelled when the
            // ViewModel is cleared.
            viewModelScope.launch {
                refresh()
            }
        }
    }

    inner class Outputs {
        /**
         * Lazy, so the flow and its shared state are created once, on first access. Until the
         * first emission, collectors see Loading.
         */
        val viewState by lazy {
            ConnectionViewStateFlow(ActiveMembersFlow(connectionsRepository.observeAllConnections()), this@HiddenConnectionsViewModel)
                .retryWhen { error: Throwable, _ ->
                    val logger = connectionsKey
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(priority = LogLevel.ERROR, throwable = error, message = "Loading connections failed")
                    }

                    // The screen stays on this error until a retry is requested; the upstream is
                    // then collected again.
                    emit(
                        ViewState.Error(
                            resourceProvider.getString(
                                R.string.connections_error_message_load_issues,
                            ),
                        ),
                    )
                    // Suspends until refresh next emits. Returning true then makes retryWhen
                    // collect the upstream again, with no limit on the number of attempts.
                    retrySignal.first()
                    true
                }
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(),
                    initialValue = ViewState.Loading(),
                )
        }
    }

    @JvmField
    val inputs = Inputs()
    val outputs = Outputs()

    var connections: List<Connection> = emptyList()
    val events = EventChannelFactory.create<HiddenConnectionsDestination>(owner = this)
}
