/*
 * Binds one locally sent comment into its layout for an Epoxy list. The text is rendered as
 * markdown and sized for large emoji or normal chat, and the metadata line shows only when
 * present. A failed comment shows the failed icon, gets a different bubble end margin, and reports
 * its comment ID through onFailedClicked on an icon click or a long press on the bubble.
 * createBinding resolves the four child views that bind then fills.
 */
package com.brivotor.app.pelteren.ui.comments

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import app.activity.Comment
import com.brivotor.app.binding.LocalSentBinding
import identifiers.Identifier
import app.pelteren.comments.CommentViewData
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import com.brivotor.libraries.markdown.MarkdownRenderer
import com.brivotor.libraries.markdown.MarkdownTouchListener
import java.util.UUID
import textstyle.applyTextSize
import app.theme.ViewFinder

data class LocalSentCommentBinder(
    @JvmField val viewData: CommentViewData,
    private val sentComment: CommentItem.LocalSent,
    private val markdownRenderer: MarkdownRenderer,
    @JvmField val onFailedClicked: ( Identifier<Comment, UUID>) -> Unit,
) : ViewBindingEpoxyModel<LocalSentBinding>() {
    init {
        id(i0_2.c(viewData.commentId))
    }

    override fun getDefaultLayout() = R.layout.item_comment_local_sent

    override fun bind(holder: LocalSentBinding) {
        markdownRenderer.render(holder.text, viewData.text)
        holder.text.setOnTouchListener(MarkdownTouchListener(holder.text, holder.bubble))

        // The text size is set on every bind in both branches, so a recycled view never keeps the
        // large emoji size from an earlier comment.
        if (sentComment.isDisplayAsLargeEmoji) {
            holder.text.applyTextSize(R.dimen.comment_chat_large_emoji_text_size)
        } else {
            holder.text.applyTextSize(R.dimen.comment_chat_text_size)
        }
        holder.metadata.text = sentComment.metadata
        // A null metadata hides the line entirely instead of leaving an empty gap.
        holder.metadata.isGone = sentComment.metadata == null
        holder.failedIcon.isVisible = sentComment.isFailed
        // The listener is attached on every bind, but the icon is hidden unless the comment
        // failed.
        holder.failedIcon.setOnClickListener { onFailedClicked(viewData.commentId) }

        // The params are changed in place and then assigned back on the next lines, because
        // reassigning them makes the bubble lay out again with the new margin.
        val params = holder.bubble.layoutParams as LinearLayout.LayoutParams
        params.marginEnd = if (sentComment.isFailed) {
            holder.root.context.resources.getDimensionPixelOffset(R.dimen.prompt_detail_comment_chat_sent_margin_end_failed)
        } else {
            holder.root.context.resources.getDimensionPixelOffset(R.dimen.prompt_detail_comment_chat_sent_margin_end)
        }
        holder.bubble.layoutParams = params

        if (sentComment.isFailed) {
            holder.bubble.setOnLongClickListener {
                onFailedClicked(viewData.commentId)
                true
            }
        } else {
            // Views are recycled, so a long-press listener left over from an earlier failed
            // comment has to be cleared here.
            holder.bubble.setOnLongClickListener(null)
        }
    }

    // Resolves the child views; reports the first one that is missing
    override fun createBinding(view: View): LocalSentBinding {
        // missingId always names the lookup in progress, so when one lookup returns null the loop
        // of nested checks stops and the thrown error names that view; for example, a missing
        // metadata view leaves missingId at itemCommentLocalSentMetadata.
        var missingId = R.id.itemCommentLocalSentBubble
        val bubble = ViewFinder.findChildViewById(R.id.itemCommentLocalSentBubble, view) as LinearLayout?
        if (bubble != null) {
            missingId = R.id.itemCommentLocalSentFailedIcon
            val failedIcon = ViewFinder.findChildViewById(R.id.itemCommentLocalSentFailedIcon, view) as ImageView?
            if (failedIcon != null) {
                missingId = R.id.itemCommentLocalSentMetadata
                val metadata = ViewFinder.findChildViewById(R.id.itemCommentLocalSentMetadata, view) as TextView?
                if (metadata != null) {
                    missingId = R.id.itemCommentLocalSentText
                    val text = ViewFinder.findChildViewById(R.id.itemCommentLocalSentText, view) as TextView?
                    if (text != null) {
                        return LocalSentBinding(view as FrameLayout, failedIcon, bubble, metadata, text)
                    }
                }
            }
        }
        // This is reached only when some lookup failed, and the resource name makes the error
        // readable instead of a bare number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
