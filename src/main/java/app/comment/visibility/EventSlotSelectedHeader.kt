/*
 * Builds the header shown when an event slot is selected, from fixed role keys.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.pelteren.comments.CommentViewData

class EventSlotSelectedHeader(
    private val builder: CommentHeaderBuilder
) : PromptCommentHeader {

    /**
     * The arguments are, in order, the sender key, the recipient key and TYPE_NONE, so there is no
     * timestamp.
     */
    override fun create(comment: Comment, prompt: Prompt): CommentViewData? =
        builder.buildHeader(
            comment,
            prompt,
            "Comment.EventSlotSelected.Sender",
            "Comment.EventSlotSelected.Recipient",
            CommentHeaderBuilder.TYPE_NONE
        )
}
