/*
 * Builds the event slot update header by handing fixed sender and recipient keys to
 * headerBuilder.buildHeader with the value 1 as the last argument.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.pelteren.comments.CommentViewData
import javax.inject.Inject

class EventSlotUpdatedFormatter @Inject constructor(private val headerBuilder: CommentHeaderBuilder) :
    PromptCommentHeader {

    override fun create(comment: Comment, prompt: Prompt): CommentViewData? {
        return headerBuilder.buildHeader(
            comment,
            prompt,
            "Comment.EventSlotUpdated.Sender",
            "Comment.EventSlotUpdated.Recipient",
            1
        )
    }

}
