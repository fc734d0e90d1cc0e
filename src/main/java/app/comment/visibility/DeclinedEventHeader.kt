/*
 * Builds the header for a declined event from fixed sender and recipient keys.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.pelteren.comments.CommentViewData

class DeclinedEventHeader(private val builder: CommentHeaderBuilder) : PromptCommentHeader {

    override fun create(comment: Comment, prompt: Prompt): CommentViewData? {
        // TYPE_NONE makes the builder attach no timestamp to this system item.
        return builder.buildHeader(
            comment = comment,
            prompt = prompt,
            sender = "Comment.DeclinedEvent.You",
            recipient = "Comment.DeclinedEvent.Other",
            timestampType = CommentHeaderBuilder.TYPE_NONE
        )
    }
}
