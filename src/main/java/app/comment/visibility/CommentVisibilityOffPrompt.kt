/*
 * Builds the header for a comment that turned visibility off, but only when the comment is marked
 * as the sender's or its sender is in the team. It hands both the sender and the recipient text
 * keys to the shared header builder.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.activity.PromptWithDetail
import app.comment.visibility.ItemFormatter
import app.pelteren.comments.CommentViewData

internal class CommentVisibilityOffPrompt(
    private val handler: CommentHeaderBuilder,
) : PromptCommentHeader {
    override fun create(
        comment: Comment,
        prompt: Prompt,
    ): CommentViewData? =
        if (comment.isSender || comment.sender.isInTeam) {
            handler.createHeader(
                comment,
                prompt,
                "Comment.VisibilityUpdatedOff.Sender",
                "Comment.VisibilityUpdatedOff.Recipient",
            )
        } else {
            // Any other comment gets no header, so callers must handle null.
            null
        }

    /**
     * Overridden only to delegate to the interface's default.
     */
    override fun textForItem(
        comment: Comment,
        prompt: PromptWithDetail,
        position: Int,
    ): CommentViewData? = super.textForItem(comment, prompt, position)
}
