/*
 * Describes one participant entry: the user's typed id, avatar, and separate flags for assigned
 * state and each permitted action.
 */
package viewdata

import java.util.UUID
import identifiers.Identifier
import app.avatar.AvatarData
import app.model.user.User

data class ParticipantSelectionViewData(
    val userId: Identifier<User, UUID>,
    val avatar: AvatarData,
    val isAssigned: Boolean,
    val isClickable: Boolean,
    val isAssignable: Boolean,
    val isUnassignable: Boolean,
    val isRemovable: Boolean,
)
