/*
 * A shared contract for formatters that turn one comment, at its index in the prompt's comment
 * list, into view data or null.
 */
package app.comment.visibility

import app.activity.Comment
import app.activity.PromptWithDetail
import app.pelteren.comments.CommentViewData

interface ItemFormatter {
    fun textForItem(comment: Comment, pelteRen: PromptWithDetail, index: Int): CommentViewData?
}
