/*
 * Pairs a rendered comment with its current and removed participant rows.
 */
package commentdetail

import app.pelteren.comments.CommentViewData

data class CommentDetailViewData(
  val comment: CommentViewData,
  val participants: List<CommentParticipantViewData>,
  val removedParticipants: List<CommentParticipantViewData>
)
