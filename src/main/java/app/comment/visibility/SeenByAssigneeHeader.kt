/*
 * Produces a seen-by-assignee header only for the prompt's sender, viewing a comment made by
 * someone else.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.pelteren.comments.CommentViewData

class SeenByAssigneeHeader(
    private val builder: CommentHeaderBuilder
) : PromptCommentHeader {

    override fun create(comment: Comment, prompt: Prompt): CommentViewData? {
        // Because comment.isSender is false here, the builder only ever resolves the Recipient key
        // below.
        if (prompt.isSender && !comment.isSender) {
            val promptType = prompt.type
            return builder.buildHeader(
                comment,
                prompt,
                "Comment.${promptType.label}SeenByAssignee.Sender",
                "Comment.${promptType.label}SeenByAssignee.Recipient"
            )
        }
        return null
    }
}
