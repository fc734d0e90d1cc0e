/*
 * Coordinates team data between the remote TeamApi and local stores. Both sync and
 * inviteTeamMember pass the team returned by the server to teamFetched. teamFetched converts each
 * remote member into a joined membership and user record, hands the list to syncTeamMembers, then
 * saves a "team" sync status. observeTeamMembers reads the stored members through CardComment and
 * TeamMemberMapper. updateTeamSettings saves the chosen visibility locally before the remote call,
 * then overwrites it with the label the server returns.
 */
package app.team

import app.model.user.UserLocalDto as User
import app.profile.EditTeamVisibilityModeLocalDto
import app.profile.LocalProfileRepository
import app.sync.SyncStatusLocalDto
import app.sync.SyncStatusRepository
import app.system.KeySanitizer
import app.team2.TeamMemberJoinedLocalDto as TeamMemberJoined
import app.team2.TeamMemberLocalDto as TeamMemberLocal
import app.team2.TeamMemberSync
import com.brivotor.app.team.model.remote.InviteTeamMemberRemoteDto
import com.brivotor.app.team.model.remote.TeamRemoteDto
import com.brivotor.app.team.model.remote.UpdateTeamSettingsRequestRemoteDto
import team.TeamApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TeamRepository(
    val localDataSource: TeamMemberSync,
    val settingsSource: LocalProfileRepository,
    val teamRemoteApi: TeamApi,
    val analyticsTracker: SyncStatusRepository,
    val currentUserHolder: CurrentUserHolder,
) {

    /**
     * The server answers with a TeamRemoteDto, so each invite is followed by a full local refresh
     * through teamFetched.
     */
    suspend fun inviteTeamMember(input: InviteTeamMemberDetails) {
        val invite: InviteTeamMemberRemoteDto =
                InviteTeamMemberRemoteDto(input.emailAddress, input.firstName, input.lastName)

        teamFetched(teamRemoteApi.inviteTeamMember(invite).result)
    }

    /**
     * The team's members as stored, again on each change (read once the team has been synced).
     */
    fun observeTeamMembers(isSynced: Boolean): Flow<List<TeamMember>> =
        flow { CardComment(this@TeamRepository)(this, includeDeactivated = true) }

    /**
     * This method is called to fetch the latest team
     */
    suspend fun sync() {
        teamFetched(teamRemoteApi.fetchTeam().result)
    }

    suspend fun teamFetched(teamRemoteDto: TeamRemoteDto) {
        val localTeamMembers = teamRemoteDto.members.map { teamMemberRemoteDto ->
            var firstName = teamMemberRemoteDto.first_name
            val lastName = teamMemberRemoteDto.last_name
            val email = teamMemberRemoteDto.email_address

            // A first name is kept only when non-empty and different from the email; for example,
            // a first_name equal to email_address becomes null.
            if (firstName == null || !(firstName.isNotEmpty() && firstName != email)) {
                firstName = null
            }
            // Same rule for the last name: null, empty or equal to the email yields null.
            val selectedWorkspaceLastName = if ((lastName != null && lastName.isNotEmpty()) && lastName != email)
                lastName else null

            // Needs both names; for example, "Sam" and "Reed" give "Sam Reed", and with either
            // missing the display name stays null.
            val displayName: String? = if (firstName != null && selectedWorkspaceLastName != null)
                "$firstName $selectedWorkspaceLastName"
            else
                null

            val sortName: String?

            if (firstName != null && selectedWorkspaceLastName != null) {
                // With both names this takes their first letters, so "Sam"/"Reed" gives "SR";
                // otherwise it uses the email's first character, which requires a non-empty email
                // since first() throws on an empty string.
                sortName = "" + firstName.first() + selectedWorkspaceLastName.first()
            } else {
                sortName = email.first().toString()
            }

            // The sanitized sortName becomes the stored initials. The current user id is looked up
            // for every member, and a null deactivated flag counts as active.
            val userLocalDto = User(
                guid = teamMemberRemoteDto.user_id,
                displayName = displayName,
                firstName = firstName,
                lastName = selectedWorkspaceLastName,
                initials = KeySanitizer.sanitize(sortName),
                emailAddress = email,
                avatarPath = null,
                isBot = false,
                isCurrentUser = currentUserHolder.currentUserRepository.findCurrentUserId()?.value == teamMemberRemoteDto.user_id,
                isInTeam = true,
                isDeactivated = (teamMemberRemoteDto.deactivated == true))

            // Roles are stored as raw keys; TeamMemberMapper turns them into AccountRole values
            // when reading.
            val teamMemberLocalDto = TeamMemberLocal(
                    userGuid = teamMemberRemoteDto.user_id,
                    isInvitationPending = teamMemberRemoteDto.invitation_pending,
                    accountRoles = teamMemberRemoteDto.roles
            )

            TeamMemberJoined(teamMemberLocalDto, userLocalDto)
        }

        // Runs before the status write, so the team is marked synced only after the members were
        // handed to the local store without an exception.
        localDataSource.syncTeamMembers(localTeamMembers)

        // Mark 'team' as synced
        analyticsTracker.dataSource.saveSyncStatus(SyncStatusLocalDto("team"))
    }

    suspend fun updateTeamSettings(visibility: ExternalVisibility) {

        val request = UpdateTeamSettingsRequestRemoteDto(visibility.label)

        // optimistically update the visibility mode locally.
        settingsSource.saveTeamVisibilityMode(EditTeamVisibilityModeLocalDto(visibility.label))

        // If this call throws, the optimistically saved mode stays in place.
        val response = teamRemoteApi.updateTeamSettings(request).result
        // An unrecognised label from the server makes fromKey return null, and a null label is
        // then saved as the mode.
        val externalVisibility = ExternalVisibility.fromKey(response.visibility_mode)
        settingsSource.saveTeamVisibilityMode(EditTeamVisibilityModeLocalDto(externalVisibility?.label))
    }
}
