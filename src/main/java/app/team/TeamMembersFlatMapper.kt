/*
 * A function object that passes the sync flag to the repository and returns its member flow.
 */
package app.team

import kotlinx.coroutines.flow.Flow

/**
 * For each team sync status, the team's stored members.
 */
class TeamMembersFlatMapper(private val repository: TeamRepository) : suspend (Boolean) -> Flow<List<TeamMember>> {
    override suspend fun invoke(isSynced: Boolean): Flow<List<TeamMember>> = repository.observeTeamMembers(isSynced)
}
