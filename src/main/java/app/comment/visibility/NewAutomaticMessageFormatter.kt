/*
 * Builds the header for a newly created item. Automatic note or task comments shown to the prompt
 * sender use one fixed key. Every other case composes sender and recipient keys from the prompt
 * type's label, with suffixes for self-assignment, non-assignee viewers and a present target. The
 * composed keys go to buildHeader with the value 2.
 */
package app.comment.visibility

import app.activity.ActivityType
import app.activity.Comment
import app.activity.ItemType
import app.activity.Prompt
import app.pelteren.comments.CommentViewData
import javax.inject.Inject

class NewAutomaticMessageFormatter @Inject constructor(private val headerBuilder: CommentHeaderBuilder) :
    PromptCommentHeader {

    override fun create(comment: Comment, prompt: Prompt): CommentViewData? {
        // When the prompt's viewer is not the sender, automatic types fall through to the composed
        // keys below.
        if (comment.type in listOf(ActivityType.NEW_AUTOMATIC_NOTE, ActivityType.NEW_AUTOMATIC_TASK)) {
            if (prompt.isSender) {
                return CommentHeaderBuilder.createHeader(
                    headerBuilder,
                    comment,
                    prompt,
                    "Comment.NewAutomaticMessage",
                    "Comment.NewAutomaticMessage"
                )
            }
        }

        val promptType = prompt.type
        val target = comment.target
        // NOTE prompts are never self-assigned. For other types the sender must equal the target.
        val isSelfAssigned = promptType != ItemType.NOTE && comment.sender == target
        // Only SIGNATURE and TASK prompts mark a viewer who is neither sender nor target as a
        // non-assignee, and a self-assigned item never does.
        val isNonAssignee = promptType in listOf(ItemType.SIGNATURE, ItemType.TASK) &&
                !(comment.isSender || comment.isTarget) && isSelfAssigned.not()

        // For example, a self-assigned item with a target gives
        // "Comment.New<label>SelfAssigned.SenderWithTarget".
        val senderKey = "Comment.New" +
                "${promptType.label}${if (isSelfAssigned) "SelfAssigned" else ""}" +
                ".Sender${if (target != null) "WithTarget" else ""}"

        val recipientKey = "Comment.New" +
                "${promptType.label}${if (isSelfAssigned) "SelfAssigned" else ""}" +
                ".Recipient${if (isNonAssignee) "NonAssignee" else ""}${if (target != null) "WithTarget" else ""}"

        return headerBuilder.buildHeader(comment, prompt, senderKey, recipientKey, 2)
    }

}
