package app.team

import app.team2.TeamMemberJoined
import app.theme.c0_2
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
        c0_2.w(collection)
        // Each emission of the member flow is converted by TeamMemberMapper before reaching the
        // collector.
        c0_2.u(repository.localDataSource.getMemberFlow())
                .collect(TeamMemberMapper<List<TeamMemberJoined>>(collection, repository))
    }
}
