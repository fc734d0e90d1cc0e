/*
 * Builds the participant-added header. The keys depend on whether the viewer is the added target,
 * and the result comes from the shared createHeader.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.pelteren.comments.CommentViewData
import javax.inject.Inject

class ParticipantAddedFormatter @Inject constructor(private val headerBuilder: CommentHeaderBuilder) :
    PromptCommentHeader {

    override fun create(comment: Comment, prompt: Prompt): CommentViewData? {
        // A target who also sent the comment gets "YouByYou". A target added by someone else gets
        // "You" on the recipient side.
        val senderKey = if (comment.isTarget) "Comment.ParticipantAdded.YouByYou" else "Comment.ParticipantAdded.Sender"
        val recipientKey = if (comment.isTarget) "Comment.ParticipantAdded.You" else "Comment.ParticipantAdded.Recipient"

        return CommentHeaderBuilder.createHeader(headerBuilder, comment, prompt, senderKey, recipientKey)
    }

}
