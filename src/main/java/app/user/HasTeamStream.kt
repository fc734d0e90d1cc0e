package app.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits whether the current user belongs to multiple teams.
 *
 * Maps each [CurrentUser] from the source stream to [CurrentUser.hasManyTeams].
 */
class HasTeamStream(private val source: Flow<CurrentUser>) : Flow<Boolean> {
    /**
     * Emits once per source value and does not drop repeats, so collectors may see the same
     * Boolean several times in a row.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { currentUser ->
            collector.emit(currentUser.hasManyTeams)
        }
    }
}
