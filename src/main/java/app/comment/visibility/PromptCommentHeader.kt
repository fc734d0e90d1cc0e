/*
 * Lets header classes that only need a comment and its prompt act as item formatters.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.Prompt
import app.activity.PromptWithDetail
import app.pelteren.comments.CommentViewData

interface PromptCommentHeader : ItemFormatter {
    /**
     * The adapter below passes on only the prompt and ignores timestampType.
     */
    fun create(comment: Comment, prompt: Prompt): CommentViewData?

    override fun textForItem(comment: Comment, promptWithDetail: PromptWithDetail, timestampType: Int): CommentViewData? =
        create(comment, promptWithDetail.prompt)
}
