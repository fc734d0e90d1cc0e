package app.team

import app.team2.TeamMemberJoinedLocalDto as TeamMemberJoined
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * Streams the locally stored team members, mapped to [TeamMember]s, into the given collector.
 */
class CardComment(
        private val repository: TeamRepository,
) {

    /**
     * The includeDeactivated flag is not used here; every stored member is streamed.
     */
    suspend operator fun invoke(collection: FlowCollector<List<TeamMember>>, includeDeactivated: Boolean) {
        currentCoroutineContext().ensureActive()
        // Each emission of the member flow is converted by TeamMemberMapper before reaching the
        // collector.
        repository.localDataSource.memberFlow
                .collect(TeamMemberMapper<Any?>(collection, repository))
    }
}
