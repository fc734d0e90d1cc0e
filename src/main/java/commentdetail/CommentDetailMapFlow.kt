/*
 * Maps each comment-with-prompt emission to a comment detail view state and passes it to the
 * downstream collector. A missing comment becomes a not-found error. Otherwise the comment is
 * rendered through the mapper for its type, and sent chat items get a formatted timestamp. Current
 * and removed participant lists are built from the prompt. If the mapper cannot render the
 * comment, the result is a not-sent error instead.
 */
package commentdetail

import app.activity.CommentWithPrompt
import app.activity.PromptWithDetail
import app.time.DateTimeFormatters
import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.CommentItem
import com.brivotor.app.pelteren.ui.comments.detail.CommentDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.ZonedDateTime

/**
 * A [FlowCollector] which maps outputs from the flow, waits for the `emit` to complete,
 * then continues with the next item out of the stream
 */
class CommentDetailMapFlow<T>(
  private val downstream: FlowCollector<ViewState<CommentDetailViewData>>,
  private val detailViewModel: CommentDetailViewModel
) : FlowCollector<CommentWithPrompt?> {

  override suspend fun emit(value: CommentWithPrompt?) {
    // A null value means the stream has no comment, so the not-found error is produced.
    val viewState: ViewState<CommentDetailViewData> = if (value == null) {
      ViewState.Error(detailViewModel.resources.getString(R.string.comment_detail_error_not_found))
    } else {
      val participantMapper = detailViewModel.participantMapper
      val comment = value.comment
      val prompt = value.prompt
      val emptyPromptWithDetail = PromptWithDetail(prompt, emptyList(), emptyList(), emptyList())
      val store = participantMapper.commentStore
      // Comment types with no registered mapper fall back to the store's commentsProcessor.
      val mapper = store.commentMappers[comment.type]
        ?: store.commentsProcessor
      // If textForItem returns null, commentViewDataLocal stays null, and further down the state
      // becomes the not-sent error.
      val commentViewDataLocal = mapper.textForItem(comment, emptyPromptWithDetail, 0)?.let { commentViewData ->
        val commentType = commentViewData.type
        if (commentType is CommentItem.ChatSent) {
          // The creation instant is shown in the provider's current zone with a medium date and
          // short time.
          val zone = participantMapper.timeZoneProvider.currentZone()
          val dateTime = ZonedDateTime.ofInstant(comment.createdAt, zone)
          val formattedDateTime = DateTimeFormatters.mediumDateShortTime.format(dateTime)
          val metadata = commentType.metadata
          // Existing metadata is kept after an en dash, giving "<formatted date> – <metadata>".
          // With no metadata, the formatted date stands alone.
          val formattedTimestamp = if (metadata != null) {
            "$formattedDateTime \u2013 $metadata"
          } else {
            formattedDateTime
          }
          commentViewData.copy(type = commentType.copy(metadata = formattedTimestamp))
        } else {
          commentViewData
        }
      }
      // Participants are built only when the comment rendered, and each read status is measured
      // against this comment's createdAt.
      val detailViewData = commentViewDataLocal?.let {
        val participants = participantMapper.buildParticipants(prompt.participants, comment)
        val removedParticipants = participantMapper.buildParticipants(prompt.removedParticipants, comment)

        CommentDetailViewData(
          comment = it,
          participants = participants,
          removedParticipants = removedParticipants
        )
      }
      if (detailViewData == null) {
        ViewState.Error(
          detailViewModel.resources.getString(R.string.comment_detail_error_not_sent_comment, *emptyArray<Any>())
        )
      } else {
        ViewState.Presenting(detailViewData)
      }
    }
    // emit suspends until the downstream collector has handled this state, so the next upstream
    // item waits for it.
    downstream.emit(viewState)
  }
}
