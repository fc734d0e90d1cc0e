/*
 * Produces the item for an asked question by giving the comment formatter one text source for each
 * role.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.PromptWithDetail
import app.pelteren.comments.CommentViewData

class QuestionAskedHeader(
    private val formatter: CommentFormatter,
    private val stringResolver: TextResolver
) : ItemFormatter {

    override fun textForItem(comment: Comment, promptWithDetail: PromptWithDetail, timestampType: Int): CommentViewData? {
        // Each lambda resolves its key only when it is invoked. The other-role key takes the
        // .RecipientRemoved suffix when comment.isAttachedTo(prompt) is true, and .Recipient
        // otherwise.
        return formatter.buildItemForRole(
            comment,
            promptWithDetail,
            timestampType,
            youText = {
                stringResolver.resolve("Comment.QuestionAskedHeader.Sender", comment, promptWithDetail.prompt)
            },
            otherText = {
                stringResolver.resolve("Comment.QuestionAskedHeader${if (comment.isAttachedTo(promptWithDetail.prompt)) ".RecipientRemoved" else ".Recipient"}", comment, promptWithDetail.prompt)
            }
        )
    }
}
