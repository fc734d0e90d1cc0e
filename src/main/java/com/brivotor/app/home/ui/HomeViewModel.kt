/*
 * Drives the home screen: Actions runs the catchup prompt and filter statistics syncs on request,
 * and Outputs merges the statistics stream with a catchup prompt stream into a single HomeViewData
 * state. Sync failures are logged and swallowed, so the screen keeps showing whatever the
 * repositories already hold. One-off navigation requests travel separately through the events
 * channel, exposed as Outputs.effects. findPrompt only searches promptGroups, which is an empty
 * list until something assigns it.
 */
package com.brivotor.app.home.ui

import app.logging3.debug
import app.logging3.error
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.ListFilterType
import app.home.overview.CatchupStreamFlatMap
import app.home.overview.CatchupStreamFlow
import app.activity.Prompt
import app.connections.model.PersonConnection
import app.coroutines.createDefaultFlow
import app.home.logging.HomeLog.homeRoute as HomeLog
import app.home.overview.HomeViewData
import app.home.overview.HomeViewDataFactory
import app.analytics2.UserAnalyticsTracker
import events.EventChannel
import events.EventChannelFactory
import identifiers.Identifier
import app.prompts.actions.PromptStatusActionCoordinator
import app.prompts.model.FilterStatisticsRepository
import app.prompts.model.FilterType
import app.prompts.model.PromptsRepository
import app.prompts.model.PromptsSynchronizer
import app.pelteren.actions.PromptActionsRepository
import app.realtime.ChannelEventFlows
import app.resources.ContextResourceProvider
import app.staticdata.ViewConfigurationFeed
import app.util.logConnectivityError
import app.view.ViewItemGroup
import app.views.ViewState
import catchup.CatchupHeaderViewData
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class HomeViewModel
@Inject
constructor(
    private val promptStore: PromptsRepository,
    internal val userSession: PromptActionsRepository,
    private val filterSync: FilterStatisticsRepository,
    private val catchupSync: PromptsSynchronizer,
    internal val featureFlags: ChannelEventFlows,
    private val promptCreator: ObroTiaNavigator,
    internal val settings: PromptStatusActionCoordinator,
    internal val filterMapper: HomeViewDataFactory,
    internal val analyticsReporter: UserAnalyticsTracker,
    internal val clock: ViewConfigurationFeed,
    private val stringResolver: ContextResourceProvider,
) : ViewModel() {

    // These are the entry points the screen calls. Actions is an inner class, so its methods reach
    // the view model's repositories directly.
    val actions = Actions()

    /** The same actions, under the name the screen's click handlers are given. */
    val inputs: Actions get() = actions

    // These are the streams the screen observes. viewData is built lazily the first time it is
    // read.
    val outputs = Outputs()

    // findPrompt searches these grouped prompts. The list starts empty and nothing in this class
    // assigns it, so lookups return null until it is set.
    internal var promptGroups: List<ViewItemGroup<Prompt>> = emptyList()

    internal var pendingItems: List<PersonConnection> = emptyList()

    // This is the backing channel for one-off events, and Outputs.effects exposes its flow.
    internal val events: EventChannel<HomeEvent> = EventChannelFactory.create(this)

    inner class Actions {

        val viewModel: HomeViewModel get() = this@HomeViewModel

        // Any failure is logged as a connectivity error and not rethrown. A caller running several
        // syncs therefore carries on after one of them fails.
        suspend fun syncFilterStatistics() {
            try {
                filterSync.syncFilterStatistics()
                HomeLog.debug { "Filter statistics sync complete" }
            } catch (throwable: Throwable) {
                HomeLog.logConnectivityError(throwable) { "Filter statistics sync failed" }
            }
        }

        // Only the CATCHUP group is synced here, with the same log-and-continue handling as the
        // statistics sync.
        suspend fun syncPrompts() {
            try {
                catchupSync.syncPromptsGroup(ListFilterType.CATCHUP)
                HomeLog.debug { "Catchup prompts sync complete" }
            } catch (throwable: Throwable) {
                HomeLog.logConnectivityError(throwable) { "Catchup prompts sync failed" }
            }
        }

        /** Syncs the catchup prompts and statistics, and again whenever a prompt is created or updated. */
        suspend fun refresh() {
            // coroutineScope makes this suspend until every coroutine that the package-level
            // refresh launches in it has finished. It rethrows if any of them fails.
            coroutineScope { refresh(this@HomeViewModel, this@Actions) }
        }

        suspend fun onErrorRetryButtonClicked() {
            // Delegates to the package-level function of the same name, passing these actions.
            com.brivotor.app.home.ui.onErrorRetryButtonClicked(this)
        }

        fun findPrompt(id: Identifier<Prompt, UUID>): Prompt? {
            // Flattens all groups and returns the first prompt whose id matches. It returns null
            // when the groups are empty or nothing matches.
            return promptGroups.flatMap { it.allItems }.find { it.promptId == id }
        }
    }

    inner class Outputs {

        val viewModel: HomeViewModel get() = this@HomeViewModel

        /** One-off navigation requests for the screen. */
        internal val effects get() = events.flow

        /**
         * lazy builds the combined flow only once. stateIn then shares that single upstream among
         * all collectors in viewModelScope, so it stops when the view model is cleared.
         */
        val viewData: StateFlow<HomeViewData> by lazy {
            // combine waits until both sources have emitted once, then rebuilds HomeViewData
            // whenever either one emits. Until then, collectors see the initial value below, which
            // has destinations built from an empty statistics map and a Loading catchup state.
            combine(
                    filterSync.observeStatistics(),
                    catchupStream()
                ) { statistics, catchupState ->
                    val overview = filterMapper.buildDestinations(statistics)
                    // The header count and the destination cells are built from the same
                    // statistics snapshot, so one emission updates both together.
                    val badgeCount =
                        HomeViewDataFactory.formatBadgeCount(filterType = FilterType.CATCHUP, filterStatistics = statistics)

                    HomeViewData(
                        destinationCells = overview,
                        catchupHeader = CatchupHeaderViewData(count = badgeCount),
                        catchupViewState = catchupState
                    )
                }
                .stateIn(
                    scope = viewModelScope,
                    started = createDefaultFlow(),
                    initialValue =
                        HomeViewData(
                            destinationCells = filterMapper.buildDestinations(emptyMap()),
                            catchupHeader =
                                CatchupHeaderViewData(
                                    count =
                                        HomeViewDataFactory.formatBadgeCount(
                                            filterType = FilterType.CATCHUP,
                                            filterStatistics = emptyMap()
                                        )
                                ),
                            catchupViewState = ViewState.Loading(null)
                        )
                )
        }

        // Catchup prompts as a view state; failures become an error state instead of ending the stream
        private fun catchupStream() =
            promptStore
                .promptsInGroupStream(ListFilterType.CATCHUP)
                .flatMapLatest { prompts ->
                    // Grouped by the catchup view's configuration; CatchupStreamFlow caches the
                    // groups so that findPrompt can read them without a separate subscription.
                    flow<Any?> { CatchupStreamFlatMap(this@HomeViewModel).invoke(this, prompts) }
                }
                .let { groups -> CatchupStreamFlow(groups, this) }
                .catch { error ->
                    HomeLog.error(error) { "Error whilst observing catchup" }
                    // catch only sees failures from upstream. Once this error state is emitted,
                    // the catchup stream completes. combine keeps reusing that error, while new
                    // statistics still rebuild the view data.
                    emit(
                        ViewState.Error(
                            message = stringResolver.getString(R.string.home_error_message_load_issues)
                        )
                    )
                }
    }
}
