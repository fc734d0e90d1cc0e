/*
 * Builds the new-signature header. The prompt sender's full name is supplied as a FIRST_NAME
 * substitution to both the sender and recipient strings. Recipients who are not the assignee get a
 * NonAssignee key variant.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.pelteren.comments.CommentViewData
import app.view.FilterField
import javax.inject.Inject

class NewSignatureFormatter @Inject constructor(
    private val headerBuilder: CommentHeaderBuilder,
    stringResolver: CommentStringResolver
) : PromptCommentHeader {

    private val stringResolver: TextResolver = stringResolver

    override fun create(comment: Comment, prompt: Prompt): CommentViewData? {
        // Takes the first participant flagged as sender. If there is none, no name substitution is
        // passed.
        val sender = prompt.participants.firstOrNull { it.isSender }
        val senderName = sender?.fullName

        // The map is empty when the sender or their fullName is null.
        val map = listOfNotNull(senderName?.let { FilterField.FIRST_NAME to it }).toMap()
        return headerBuilder.buildHeaderFromSources(
            comment,
            { stringResolver.resolve("Comment.NewSignature.Sender", comment, prompt, map = map) },
            {
                // An assignee resolves "Comment.NewSignature.Recipient"; any other viewer resolves
                // "Comment.NewSignature.RecipientNonAssignee".
                stringResolver.resolve(
                    "Comment.NewSignature.Recipient${if (prompt.isAssignee) "" else "NonAssignee"}",
                    comment,
                    prompt,
                    map = map
                )
            },
            2
        )
    }

}
