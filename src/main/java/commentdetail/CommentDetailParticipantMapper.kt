/*
 * Turns a prompt's participants into rows for the comment detail screen. Pending participants are
 * dropped and the rest are sorted with ParticipantOrder. Each participant then gets a suffix, a
 * read or unread label measured against the comment's creation time, and avatar data.
 */
package commentdetail

import app.activity.Comment
import app.activity.Participant
import app.avatar.AvatarData
import app.common.ParticipantOrder
import app.resources2.ResourceProvider
import app.time.TimeZoneProvider
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.CommentsDependencies

class CommentDetailParticipantMapper(
  val commentStore: CommentsDependencies,
  private val stringProvider: ResourceProvider,
  val timeZoneProvider: TimeZoneProvider
) {

  fun buildParticipants(
    participants: List<Participant>,
    comment: Comment
  ): List<CommentParticipantViewData> = participants
    .filterNot { it.isPending }
    .sortedWith(ParticipantOrder.comparator())
    .map { participant ->
      val member = participant.participant
      // Deactivation wins: an inactive participant who is also in the team gets only the
      // deactivated suffix.
      val suffix = when {
        !participant.isActive -> stringProvider.getString(R.string.user_deactivated_suffix)
        member.user.isInTeam -> stringProvider.getString(R.string.user_in_team_suffix)
        else -> null
      }
      // The status is read only when lastRead is strictly after comment.createdAt. A null
      // lastRead, or one equal to or earlier than that time, gives unread.
      val statusLabel = participant.lastRead
        ?.takeIf { it > comment.createdAt }
        ?.let { stringProvider.getString(R.string.comment_detail_status_read) }
        ?: stringProvider.getString(R.string.comment_detail_status_unread)
      CommentParticipantViewData(
        userId = participant.uuidMapping,
        nameLabel = participant.middleName,
        nameSuffixText = suffix,
        avatar = member.user.let { user ->
          AvatarData(
            user.initials,
            user.avatarPath,
            member.middleName,
            !user.isActive
          )
        },
        statusLabel = statusLabel
      )
    }
}
