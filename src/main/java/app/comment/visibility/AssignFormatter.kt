/*
 * Builds the header for an assign comment by choosing one string key from the viewer's sender and
 * target flags and passing it to the shared header builder.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.pelteren.comments.CommentViewData
import javax.inject.Inject

class AssignFormatter @Inject constructor(private val headerBuilder: CommentHeaderBuilder) :
    PromptCommentHeader {

    override fun create(comment: Comment, prompt: Prompt): CommentViewData? {
        val senderKey = if (comment.isSender) "You" else "Other"
        val recipientKey = if (comment.isTarget) "You" else "Target"
        // A viewer who sent the comment but is not its target gets "Comment.Assign.YouToTarget".
        // The same key is passed for both the sender and recipient arguments.
        val key = "Comment.Assign.$senderKey" + "To" + recipientKey

        return CommentHeaderBuilder.createHeader(headerBuilder, comment, prompt, key, key)
    }

}
