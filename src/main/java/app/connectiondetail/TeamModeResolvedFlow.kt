/*
 * Wraps an upstream flow of visibility modes and rewrites each value against the current user,
 * reading the user again for every emission.
 */
package app.connectiondetail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the upstream visibility mode only when the current user has multiple
 * teams, and `NONE` otherwise.
 */
class TeamModeResolvedFlow(
    private val upstream: Flow<ConnectionDetailVisibilityMode?>,
    private val viewModel: ConnectionDetailViewModel,
) : Flow<ConnectionDetailVisibilityMode> {
    override suspend fun collect(collector: FlowCollector<ConnectionDetailVisibilityMode>) {
        upstream.collect { raw ->
            val current = viewModel.currentUserRepository.currentUser
            // A null user counts as not having many teams, so a missing user yields NONE.
            val multipleTeams = current?.hasManyTeams == true
            val resolved = if (multipleTeams) raw else null
            // A null upstream value also becomes NONE, even for a user with many teams.
            collector.emit(resolved ?: ConnectionDetailVisibilityMode.NONE)
        }
    }
}
