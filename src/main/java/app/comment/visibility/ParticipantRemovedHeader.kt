/*
 * Builds the header for a removed participant, filling the text with the removed person's details
 * and adding a relative timestamp.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.pelteren.comments.CommentViewData
import maputils.filterNotNullValues
import app.view.FilterField

class ParticipantRemovedHeader(
    private val builder: CommentHeaderBuilder,
    private val stringResolver: TextResolver
) : PromptCommentHeader {
    override fun create(comment: Comment, prompt: Prompt): CommentViewData? {
        return builder.buildHeaderFromSources(comment, {
            // For the sender, TARGET becomes "First Last (email)" when a first name exists, and
            // the email alone otherwise. A null email drops the entry, which keeps the default
            // target first name.
            mapOf(FilterField.TARGET to if (comment.target?.firstName != null) "${comment.target?.firstName} ${comment.target?.lastName} (${comment.target?.email})" else comment.target?.email).filterNotNullValues().let {
                stringResolver.resolve("Comment.ParticipantRemoved.SenderSimple", comment, prompt, comment.target, it)
            }
        }, { stringResolver.resolve("Comment.ParticipantRemoved.Recipient", comment, prompt, comment.target) }, 3)
    }
}
