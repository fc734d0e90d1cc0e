/*
 * Builds the inactive-participant header for a prompt. It is only shown to the comment's target or
 * the prompt's sender. Keys are built from the prompt type's label and a Sender or Recipient
 * suffix. Both texts are produced lazily through the builder's source lambdas.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.pelteren.comments.CommentViewData
import javax.inject.Inject

class InactiveFormatter @Inject constructor(
    private val headerBuilder: CommentHeaderBuilder,
    stringResolver: CommentStringResolver
) : PromptCommentHeader {

    private val stringResolver: TextResolver = stringResolver

    override fun create(comment: Comment, prompt: Prompt): CommentViewData? {
        // Viewers who are neither the comment target nor the prompt sender get no header at all.
        if (!(comment.isTarget || prompt.isSender)) {
            return null
        }

        val isSolo = prompt.isSoloOrAllNonGroup()

        // Solo prompts and targeted viewers use the Recipient wording even on the sender side, for
        // example "Comment.Inactive<label>.Recipient".
        val senderKey = if (isSolo || comment.isTarget) {
            "Comment.Inactive${prompt.type.label}.Recipient"
        } else {
            "Comment.Inactive${prompt.type.label}.Sender"
        }
        val recipientKey = if (comment.isTarget) {
            "Comment.Inactive${prompt.type.label}.Recipient"
        } else {
            "Comment.Inactive${prompt.type.label}.Sender"
        }

        return headerBuilder.buildHeaderFromSources(
            comment,
            {
                // Only the sender-side text is resolved with comment.target as the user; the
                // recipient text uses the default.
                stringResolver.resolve(
                    senderKey,
                    comment,
                    prompt,
                    comment.target
                )
            },
            { stringResolver.resolve(recipientKey, comment, prompt) },
            3
        )
    }

}
