/*
 * Converts a TeamMember into TeamMemberCellViewData, filling localized fallback and suffix strings
 * from the resource provider.
 */
package app.teamadmin

import app.avatar.AvatarData
import com.brivotor.android.getbusy.R
import app.resources.ContextResourceProvider
import app.team.TeamMember
import app.resources2.ResourceProvider

class TeamMemberMapper(resourceProvider: ContextResourceProvider) {

    /**
     * The context-based provider is held through its ResourceProvider type; only string lookups
     * are made.
     */
    private val stringResolver: ResourceProvider = resourceProvider

    fun toViewData(member: TeamMember): TeamMemberCellViewData {
        // Each suffix is chosen independently: an owner with a pending invitation gets both, and a
        // nameless user gets the no-name label.
        return TeamMemberCellViewData(
                userId = member.user.identifier,
                nameLabel = member.user.displayName ?: stringResolver.getString(R.string.team_admin_no_name),
                nameSuffix = if (member.hasOwnerRole) stringResolver.getString(R.string.team_admin_owner_suffix) else null,
                emailLabel = member.user.email,
                emailSuffix = if (member.isInvitationPending) stringResolver.getString(R.string.team_admin_invited_suffix) else null,
                avatar = AvatarData(member.user.initials, member.user.avatarPath, member.user.middleName, member.user.isDeactivated)
        )
    }
}
