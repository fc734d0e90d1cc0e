/*
 * Formats a question addition as a chat bubble through CommentFormatter.buildItemForRole. It
 * supplies a sender header, and a recipient header whose key changes when the comment is attached
 * to the prompt.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.PromptWithDetail
import javax.inject.Inject

class QuestionAdditionHeaderFormatter @Inject constructor(
    private val commentFormatter: CommentFormatter,
    stringResolver: CommentStringResolver
) : ItemFormatter {

    private val stringResolver: TextResolver = stringResolver

    override fun textForItem(comment: Comment, pelteRen: PromptWithDetail, index: Int) =
        commentFormatter.buildItemForRole(
            comment,
            pelteRen,
            index,
            { stringResolver.resolve("Comment.QuestionAdditionHeader.Sender", comment, pelteRen.prompt) },
            {
                // Comments attached to the prompt use the RecipientRemoved key. The others use the
                // plain Recipient key.
                stringResolver.resolve(
                    if (comment.isAttachedTo(pelteRen.prompt))
                        "Comment.QuestionAdditionHeader.RecipientRemoved"
                    else
                        "Comment.QuestionAdditionHeader.Recipient",
                    comment,
                    pelteRen.prompt
                )
            }
        )
}
