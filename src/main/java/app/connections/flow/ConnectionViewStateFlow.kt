/*
 * Turns each hidden-connection list from ActiveMembersFlow into one ViewState.Presenting of
 * display items. collect wraps the downstream collector in ViewStateCollector. For every upstream
 * list, ViewStateCollector first stores the raw list on the view model, then sorts it by priority
 * and maps each connection to a ConnectionItem. Person and organization connections are built
 * differently, and no Loading or Error state is ever produced here.
 */
package app.connections.flow

import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.connections2.ConnectionItem
import app.avatar.OrganizationAvatar
import app.list.sortByPriority
import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.connections.ui.hidden.HiddenConnectionsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectionViewStateFlow(
        private val upstream: ActiveMembersFlow,
        private val outputs: HiddenConnectionsViewModel,
) : Flow<ViewState<List<ConnectionItem>>> {

    override suspend fun collect(
            collector: FlowCollector<ViewState<List<ConnectionItem>>>,
    ) = upstream.collect(ViewStateCollector(collector, outputs))

    private class ViewStateCollector(
            private val downstream: FlowCollector<ViewState<List<ConnectionItem>>>,
            private val outputs: HiddenConnectionsViewModel,
    ) : FlowCollector<List<Connection>> {

        override suspend fun emit(value: List<Connection>) {
            // The list is stored in upstream order, before sorting, and before the downstream emit
            // suspends, so the view model already holds the latest list while that item is being
            // handled.
            outputs.connections = value
            downstream.emit(
                    ViewState.Presenting(
                            value
                                    .sortByPriority()
                                    .map { connection ->
                                        when (connection) {
                                            is PersonConnection -> {
                                                // Person items take their title from displayName,
                                                // their icon from toSummary(), and may carry a
                                                // status subtitle.
                                                ConnectionItem(
                                                        id = connection.key,
                                                        title = connection.displayName,
                                                        subtitle = when {
                                                            // Archived is checked before invited, so a
                                                            // connection that is both shows the deactivated
                                                            // label; a connection that is neither gets a null
                                                            // subtitle.
                                                            connection.isArchived -> outputs.resourceProvider.getString(R.string.user_in_team_deactivated_label)
                                                            connection.isUserInvited -> outputs.resourceProvider.getString(R.string.user_in_team_label)
                                                            else -> null
                                                        },
                                                        iconUrl = "",
                                                        headerMode = false,
                                                        missingPresence = false,
                                                        icon = connection.toSummary(),
                                                )
                                            }

                                            is OrganizationConnection -> {
                                                // Organization items never carry a subtitle, and
                                                // their avatar is built from the organization name
                                                // alone.
                                                ConnectionItem(
                                                        id = connection.key,
                                                        title = connection.name,
                                                        subtitle = null,
                                                        iconUrl = "",
                                                        icon = OrganizationAvatar(connection.name),
                                                        headerMode = false,
                                                        missingPresence = false
                                                )
                                            }
                                        }
                                    },
                    )
            )
        }
    }
}
