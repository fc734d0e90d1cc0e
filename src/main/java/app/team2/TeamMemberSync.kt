/*
 * Replaces the locally stored team members with a freshly fetched set. Subclasses supply the
 * storage operations. The sync loads the stored user ids, removes those missing from the new set,
 * then saves every member and user record.
 */
package app.team2

import app.model.user.UserLocalDto
import java.util.UUID
import kotlinx.coroutines.flow.Flow

abstract class TeamMemberSync {
    abstract val memberFlow: Flow<*>

    abstract suspend fun loadExistingUserIds(): List<UUID>
    abstract suspend fun removeStaleMembers(userIds: List<UUID>)
    abstract suspend fun saveUsers(users: List<UserLocalDto>)
    abstract suspend fun saveMembers(members: List<TeamMemberLocalDto>)

    open suspend fun syncTeamMembers(joined: List<TeamMemberJoinedLocalDto>) {
        syncTeamMembers(this, joined)
    }

    companion object {
        /**
         * The body of [syncTeamMembers], for implementations that run it inside their own
         * transaction.
         */
        @JvmStatic
        suspend fun syncTeamMembers(sync: TeamMemberSync, joined: List<TeamMemberJoinedLocalDto>) = with(sync) {
        val existingUserIds = loadExistingUserIds().toSet()
        val newUserIds = joined.map { it.member.userGuid }.toSet()

        // Example: stored {A, B} and joined {B, C} removes [A], then saves the member and user
        // records for B and C.
        val userIdsToRemove = (existingUserIds subtract newUserIds).toList()

        removeStaleMembers(userIdsToRemove)
        saveMembers(joined.map { it.member })
        saveUsers(joined.map { it.user })
        }
    }
}
