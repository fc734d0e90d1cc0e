/*
 * Display-ready fields for one member cell; suffixes are null when absent, which hides their
 * views.
 */
package app.teamadmin

import app.avatar.AvatarData
import identifiers.Identifier
import app.model.user.User
import java.util.UUID

data class TeamMemberCellViewData(
        val userId: Identifier<User, UUID>,
        val nameLabel: String,
        val nameSuffix: String?,
        val emailLabel: String,
        val emailSuffix: String?,
        val avatar: AvatarData
)
