/*
 * Builds the unacknowledged header, shown only to the comment's target or the prompt's sender.
 * Sender and recipient keys come from the prompt type's label, and the texts are resolved lazily
 * through buildHeaderFromSources.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.pelteren.comments.CommentViewData
import javax.inject.Inject

class UnacknowledgedCommentFormatter @Inject constructor(
    private val headerBuilder: CommentHeaderBuilder,
    stringResolver: CommentStringResolver
) : PromptCommentHeader {

    private val stringResolver: TextResolver = stringResolver

    override fun create(comment: Comment, prompt: Prompt): CommentViewData? {
        // Any other viewer gets null, so no header is shown.
        if (!(comment.isTarget || prompt.isSender)) {
            return null
        }

        return headerBuilder.buildHeaderFromSources(
            comment,
            {
                // Only the sender-side text receives comment.target as the user to describe.
                stringResolver.resolve(
                    "Comment.Unacknowledged${prompt.type.label}.Sender",
                    comment,
                    prompt,
                    comment.target
                )
            },
            {
                stringResolver.resolve(
                    "Comment.Unacknowledged${prompt.type.label}.Recipient",
                    comment,
                    prompt
                )
            },
            3
        )
    }
}
