/*
 * Display values for one participant row: user id, name, optional suffix, avatar and read status
 * label.
 */
package commentdetail

import app.avatar.AvatarData
import identifiers.Identifier
import app.users.User
import java.util.UUID

data class CommentParticipantViewData(
  val userId: Identifier<User, UUID>,
  val nameLabel: String,
  val nameSuffixText: String?,
  val avatar: AvatarData,
  val statusLabel: String
)
