/*
 * Turns a seed comment into an item that shows the comment's own trimmed text under a label chosen
 * by role.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.pelteren.comments.CommentViewData
import com.brivotor.app.pelteren.ui.comments.CommentItem

class SeedCommentHeader(
    private val stringResolver: TextResolver
) : PromptCommentHeader {

    override fun create(comment: Comment, prompt: Prompt): CommentViewData? {
        // If the label for the current role resolves to null, no item is produced at all.
        val senderLabel = (if (comment.isSender) {
            stringResolver.resolve("Comment.SeedCommentHeader.Sender", comment, prompt)
        } else {
            stringResolver.resolve("Comment.SeedCommentHeader.Recipient", comment, prompt)
        }) ?: return null

        // The resolved label goes into the item type, while the body is the comment's own text.
        return CommentViewData(
            commentId = comment.id,
            text = comment.trimmedText,
            createdAt = comment.createdAt,
            type = CommentItem.Seed(senderLabel)
        )
    }
}
