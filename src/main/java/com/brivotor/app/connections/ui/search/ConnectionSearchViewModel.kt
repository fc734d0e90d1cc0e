/*
 * Drives the connection search screen by merging the repository's connection stream, a filter
 * configuration and the typed query into one view state. Callers push changes through Inputs,
 * FilterUpdater or the two MutableStateFlows directly. Outputs turns them into a StateFlow that
 * starts as Loading and, on an upstream failure, ends in an Error with a localized message. No
 * result appears until a non-null Configuration is set, because the filter stream drops nulls
 * before combining. Cell clicks go out as navigation events on a separate event channel.
 */
package com.brivotor.app.connections.ui.search

import app.logging3.log
import app.analytics2.UserAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import com.brivotor.android.getbusy.R
import com.brivotor.app.connections.ui.ConnectionFilter
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.coroutines.DispatcherProvider
import app.coroutines.createDefaultFlow
import events.EventChannelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.logging3.LogLevel
import app.resources.ContextResourceProvider
import connections.search.state.SearchDataHolder
import connections.search.state.SearchStateTransform
import searchstate.connectionSearchResults
import app.staticdata.ViewConfigurationFeed
import app.views.ViewState
import identifiers.Identifier
import java.util.UUID

@Suppress("UnsafeCast")
class ConnectionSearchViewModel(
    private val connectionRepository: ConnectionsRepository,
    internal val connectionLookup: ViewConfigurationFeed,
    private val analyticsReporter: UserAnalyticsTracker,
    internal val filterStore: SearchDataHolder,
    private val stringResolver: ContextResourceProvider,
    private val dispatchers: DispatcherProvider
) : ViewModel() {

    internal val filterUpdater = FilterUpdater()

    internal inner class FilterUpdater {
        // Passing null has no effect once a configuration has been set, because combine keeps the
        // last non-null one; before that, it leaves the screen in Loading.
        fun updateFilter(configuration: Configuration?) {
            filterState.value = configuration
        }
    }

    internal inner class Outputs {
        val viewModel get() = this@ConnectionSearchViewModel

        /**
         * Built lazily, so the repository is first subscribed when viewState is read; stateIn then
         * shares one upstream among collectors under the policy from createDefaultFlow and keeps
         * the latest state for late collectors.
         */
        val viewState: StateFlow<ViewState<*>> by lazy {
            // Each repository emission refreshes the connections cache, then pairs with the latest
            // non-null configuration and then the latest query. transformLatest cancels an
            // unfinished transform when a newer pair arrives, so fast typing only completes the
            // last query. Because queryState always holds a value, combine never waits for typing.
            connectionRepository.observeAllConnectionsWithRelationships()
                .onEach { connections = it.map { it.connection } }
                .combine(filterState.filterNotNull(), { a, b -> a to b })
                .connectionSearchResults()
                .combine(queryState, { a, b -> a to b })
                .transformLatest(SearchStateTransform(this@Outputs))
                .catch {
                    val logger = AppLogger.logger
                    // The level check skips the log call when errors are not logged.
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(LogLevel.ERROR, it, "Loading connections failed")
                    }
                    // catch sees only upstream failures and completes the flow here, so the state
                    // stays Error for the lifetime of this view model.
                    emit(ViewState.Error<Any>(stringResolver.getString(R.string.connection_search_error_message_load_issues)))
                }
                .flowOn(dispatchers.defaultDispatcher)
                .stateIn(
                    viewModelScope,
                    createDefaultFlow(),
                    ViewState.Loading<Any>(null)
                )
        }
    }

    /**
     * Wrapping the filter lets a configuration with a null filter still pass filterNotNull and
     * count as set.
     */
    internal data class Configuration(val filter: ConnectionFilter?)

    /**
     * Holds the latest plain connections, rewritten by the onEach stage on the default dispatcher;
     * empty until the repository first emits.
     */
    internal var connections = listOf<Connection>()

    internal val filterState = MutableStateFlow<Configuration?>(null)
    internal val queryState = MutableStateFlow("")
    /**
     * Kept apart from viewState, so navigation is delivered as an event rather than as part of the
     * rendered state.
     */
    internal val events = EventChannelFactory.create<ConnectionSearchEvent>(this)
    internal val outputs = Outputs()
    internal val inputs = Inputs()

    internal inner class Inputs {
        fun searchTextChanged(text: String) {
            queryState.value = text
        }

        fun onConnectionCellClicked(connectionId: Identifier<Connection, UUID>) {
            events.send(ConnectionSearchEvent.NavigateToConnectionDetail(connectionId))
        }
    }
}
