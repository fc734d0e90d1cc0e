/*
 * Formats a question answer as a chat bubble through CommentFormatter.buildItemForRole. The sender
 * and recipient headers are resolved lazily, so only the viewer's role is looked up.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.PromptWithDetail
import javax.inject.Inject

class QuestionAnswerHeaderFormatter @Inject constructor(
    private val commentFormatter: CommentFormatter,
    stringResolver: CommentStringResolver
) : ItemFormatter {

    private val stringResolver: TextResolver = stringResolver

    override fun textForItem(comment: Comment, pelteRen: PromptWithDetail, index: Int) =
        commentFormatter.buildItemForRole(
            comment,
            pelteRen,
            index,
            { stringResolver.resolve("Comment.QuestionAnswerHeader.Sender", comment, pelteRen.prompt) },
            {
                // Comments attached to the prompt use the RecipientRemoved key; the others use the
                // Recipient key.
                stringResolver.resolve(
                    if (comment.isAttachedTo(pelteRen.prompt))
                        "Comment.QuestionAnswerHeader.RecipientRemoved"
                    else
                        "Comment.QuestionAnswerHeader.Recipient",
                    comment,
                    pelteRen.prompt
                )
            }
        )
}
