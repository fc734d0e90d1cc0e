/*
 * Turns a CommentDetailViewData into list rows: the comment cell, a fixed spacer, the active
 * participants, then a subhead followed by the removed participants when there are any. The
 * activity calls setData with each presented state, which triggers buildModels. Each setData call
 * builds the whole list again from that one value.
 */
package com.brivotor.app.pelteren.ui.comments.detail

import android.content.Context
import cells.BlankSpaceBinder
import cells.StaticCellBinder
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.ChatSentCommentBinder
import com.brivotor.app.pelteren.ui.comments.CommentItem
import app.pelteren.comments.CommentViewData
import commentdetail.CommentDetailParticipantBinder
import commentdetail.CommentDetailViewData
import markdown.MarkdownRenderer
import app.resources2.dpToPx

class CommentDetailBindingController(
    private val context: Context,
    private val markdownRenderer: MarkdownRenderer
) : TypedEpoxyController<CommentDetailViewData>() {
    override fun buildModels(viewData: CommentDetailViewData) {
        // Only ChatSent comments add a cell; any other type adds nothing, yet the spacer below is
        // still added.
        viewData.comment.addCommentBinder()
        add(
            BlankSpaceBinder(
                binderId = "SpaceBelowComment",
                spaceHeight = context.dpToPx(20)
            )
        )
        viewData.participants.forEach { add(CommentDetailParticipantBinder(it)) }
        // An empty list gives null from takeIf, skipping both the subhead and the rows, so no
        // heading appears without entries.
        viewData.removedParticipants.takeIf { it.isNotEmpty() }?.run {
            add(
                StaticCellBinder(
                    binderId = "RemovedSectionSubhead",
                    layoutRes = R.layout.item_comment_detail_participants_subhead
                )
            )
            forEach { add(CommentDetailParticipantBinder(it)) }
        }
    }

    private fun CommentViewData.addCommentBinder() {
        when (val type = type) {
            is CommentItem.ChatSent ->
                add(
                    ChatSentCommentBinder(
                        viewData = this,
                        sentComment = type,
                        markdownRenderer = markdownRenderer,
                        onLongClicked = null
                    )
                )
            else -> {}
        }
    }
}
