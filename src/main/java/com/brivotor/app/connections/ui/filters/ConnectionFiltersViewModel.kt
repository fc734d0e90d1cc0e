/*
 * Builds the connection filters shown to the user and reacts when one is picked. The state source
 * combines all connections with the current user and counts the relationships of visible
 * connections by id. Users with many teams also get a team item at the front. The items are sorted
 * and wrapped in one section, and a load failure is logged and turned into an error state. The
 * click handler records an analytics event, then sends a navigation event with the chosen filter
 * through the shared event channel.
 */
package com.brivotor.app.connections.ui.filters

import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import com.brivotor.app.connections.ui.ConnectionFilter
import app.connections.model.ConnectionsRepository
import app.connections.model.PersonConnectionWithRelationships
import app.connections.model.RelationshipConnectionCount
import events.EventChannelFactory
import app.filters.FilterSectionViewData
import app.filters.FilterViewData
import app.filters.FilterViewModelContract
import app.clicks.StateFlowBridgeKt.stateFlowOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.logging3.error
import app.connections.connectionsKey
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider
import app.coroutines.createDefaultFlow
import app.sorting.FallbackComparator
import app.sorting.NumericPrefixComparator
import app.user.CurrentUserRepository
import app.views.ViewState

class ConnectionFiltersViewModel(
    private val connectionsRepository: ConnectionsRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val analyticsReporter: UserAnalyticsTracker,
    contextResources: ContextResourceProvider
) : ViewModel(),
    FilterViewModelContract<ConnectionFilter> {

    /**
     * The context provider is kept as a ResourceProvider and is used only for the team title and
     * the load error message.
     */
    private val resources: ResourceProvider = contextResources

    /**
     * Both contract members are inner classes, so they read the ViewModel's repositories,
     * resources, scope and event channel directly.
     */
    override val filterState: FilterViewModelContract.FilterStateSource<ConnectionFilter> = Outputs()
    override val onFilterSelected: FilterViewModelContract.FilterSelectionListener<ConnectionFilter> = FilterClickHandler()

    /**
     * The channel is created with this ViewModel; FilterClickHandler is its only sender here.
     */
    internal val events = EventChannelFactory.create<ConnectionFiltersEvent>(this)

    private inner class Outputs : FilterViewModelContract.FilterStateSource<ConnectionFilter> {
        // This is a getter, so each read builds a new combined flow and calls stateFlowOf again
        // rather than reusing one instance.
        override val filterStates: Flow<ViewState<List<FilterSectionViewData<ConnectionFilter>>>>
            get() = stateFlowOf(
                null,
                combine(
                    connectionsRepository.observeAllConnectionsWithRelationships(),
                    currentUserRepository.currentUserStream()
                ) { connections, currentUser ->
                    (connections to currentUser)
                }
                    .map { (connections, currentUser) ->

                        val companyConnections = connections.filterNot { it.connection.isHidden }
                        // Both lists drop hidden connections, so this second filterNot removes
                        // nothing; the team count below therefore also only sees visible
                        // connections.
                        val globalConnections = companyConnections
                            .filterNot { it.connection.isHidden }
                        // flatMap puts the relationships of every visible connection into one
                        // list, so a connection with two relationships adds one to each of two
                        // counts.
                        val relationshipConnections = globalConnections
                            .flatMap { it.relationships }
                        // groupBy keeps ids in the order they are first seen, and every group it
                        // builds has at least one entry.
                        val relationshipsMap = relationshipConnections.groupBy { it.id }
                        // Each relationship is read as (id, name). The name comes from the
                        // first one seen for that id, and the count is the number of relationships
                        // with that id. For example, three connections tagged with the same id give a
                        // count of 3.
                        val connectionCounts = relationshipsMap.mapValues { (key, value) ->
                            RelationshipConnectionCount(
                                key,
                                value.first().name,
                                value.count()
                            )
                        }

                        // Each counted relationship becomes a ForRelationship filter. A count of 3
                        // is shown as "3", and a zero count would show no number.
                        val items: List<FilterViewData<ConnectionFilter>> = connectionCounts.values
                            .map { (relationshipId, title, count) ->
                                FilterViewData(
                                    filter = ConnectionFilter
                                        .ForRelationship(relationshipId),
                                    name = title,
                                    count = count.takeIf { it > 0 }
                                        ?.toString()
                                )
                            }
                            .let { relationshipFilters ->
                                if (!currentUser.hasManyTeams) {
                                    // Users without many teams get only the relationship filters,
                                    // with no team item.
                                    relationshipFilters
                                } else {
                                    val teamConnectionTitle = resources
                                        .getString(R.string.connection_filters_team)
                                    // Counts visible connections that are
                                    // PersonConnectionWithRelationships, invited and not archived.
                                    // For example, two invited persons with one of them archived
                                    // give "1". Unlike the relationship counts, this number is
                                    // shown even when it is "0".
                                    val teamConnectionCount = companyConnections.count {
                                        it is PersonConnectionWithRelationships &&
                                            it.connection.isUserInvited &&
                                            !it.connection.isArchived
                                    }
                                    val teamConnectionFilter = FilterViewData(
                                        filter = ConnectionFilter.ForTeam(hasTeam = true),
                                        name = teamConnectionTitle,
                                        count = teamConnectionCount.toString()
                                    )
                                    // The team item is put first, but the sort that follows
                                    // decides where it finally appears.
                                    listOf(teamConnectionFilter) + relationshipFilters
                                }
                            }
                            .sortedWith(FallbackComparator(NumericPrefixComparator()))
                        // With no items, the state is Presenting with no sections at all rather
                        // than one empty section.
                        when (items.isEmpty()) {
                            true -> ViewState.Presenting(emptyList())
                            else -> ViewState.Presenting(
                                listOf(
                                    FilterSectionViewData(
                                        "ConnectionFilters",
                                        null,
                                        items
                                    )
                                )
                            )
                        }
                    }
                    .catch<ViewState<List<FilterSectionViewData<ConnectionFilter>>>> { throwable ->
                        connectionsKey.error(throwable) { "Loading connections failed" }
                        // catch handles failures from combine and map. It logs the error, then
                        // emits an Error state with the localized message, and the upstream flow
                        // does not continue after that.
                        emit(
                            ViewState.Error(resources.getString(R.string.filters_error_message_load_issues))
                        )
                    },
                viewModelScope,
                createDefaultFlow()
            )
    }

    private inner class FilterClickHandler : FilterViewModelContract.FilterSelectionListener<ConnectionFilter> {
        override fun onFilterSelected(filter: ConnectionFilter) {
            // The analytics event is tracked before the navigation event is sent, each time a
            // filter is tapped.
            analyticsReporter.trackEvent(AnalyticsEvent("contactFilter_click", emptyMap()))
            // The chosen filter goes with the event, so whoever handles it knows which connections
            // to show.
            events.send(ConnectionFiltersEvent.NavigationToConnections(filter))
        }
    }
}
