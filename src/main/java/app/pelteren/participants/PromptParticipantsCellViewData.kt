/*
 * Row state for one participant cell, read by PromptParticipantsCellBinder: a null suffix or email
 * hides that view, and empty actions make the row unclickable.
 */
package app.pelteren.participants

import identifiers.Identifier
import app.avatar.AvatarData
import app.model.user.User
import java.util.UUID

data class PromptParticipantsCellViewData(
    val userId: Identifier<User, UUID>,
    val nameLabel: String,
    val nameSuffixText: String?,
    val emailLabel: String?,
    val avatar: AvatarData,
    val isAssignmentTickVisible: Boolean,
    @JvmField
    val actions: List<ParticipantAction>,
    val isSecondaryAppearance: Boolean
)
