/*
 * Binds one sent chat comment row for an Epoxy list. createBinding looks up the views of the
 * inflated layout and wraps them in an ItemCommentChatSentBinding. bind casts the holder back to
 * that binding and fills it from two sources: the heading, metadata, status and emoji size come
 * from sentComment, while the body text and comment id come from viewData. bind then wires a touch
 * listener and an optional long-click callback on the bubble. The init block sets the model's
 * Epoxy id once, from the comment id, when the model is created.
 */
package com.brivotor.app.pelteren.ui.comments

import app.activity.Comment
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import app.pelteren.comments.CommentViewData
import databinding.ItemCommentChatSentBinding
import app.theme.ViewFinder
import identifiers.Identifier
import markdown.BubbleTouchListener
import markdown.MarkdownRenderer
import textstyle.applyTextSize
import androidx.viewbinding.ViewBinding
import java.util.UUID

internal data class ChatSentCommentBinder(
    @JvmField
    val viewData: CommentViewData,
    val sentComment: CommentItem.ChatSent,
    val markdownRenderer: MarkdownRenderer,
    @JvmField
    val onLongClicked: ((Identifier<Comment, UUID>, String) -> Boolean)?
) : ViewBindingEpoxyModel<ViewBinding>() {
    init {
        id(i0_2.c(viewData.commentId))
    }

    override fun getDefaultLayout() = R.layout.item_comment_chat_sent

    override fun bind(holder: ViewBinding) {
        // Precondition: the holder must be the binding made by createBinding, or this cast throws
        // ClassCastException.
        val binding = holder as ItemCommentChatSentBinding

        binding.run {
            sentComment.run {
                itemCommentChatSentHeading.run {
                    text = heading
                    // The text is set even when null, and GONE hides the empty heading so that it
                    // takes no space in the bubble.
                    visibility = if (heading == null) View.GONE else View.VISIBLE
                }
                val textView = itemCommentChatSentText
                // The body is rendered from viewData.text, not from any field of sentComment.
                markdownRenderer.render(textView, viewData.text)

                val bubbleView = itemCommentChatSentBubble

                // A new listener is set on every bind, which replaces the one left from the row's
                // previous comment.
                textView.setOnTouchListener(BubbleTouchListener(textView, bubbleView))

                // Both branches set a size, so a recycled view never keeps the large-emoji size
                // from an earlier comment.
                if (isDisplayAsLargeEmoji) {
                    textView.applyTextSize(R.dimen.comment_chat_large_emoji_text_size)
                } else {
                    textView.applyTextSize(R.dimen.comment_chat_text_size)
                }

                itemCommentChatSentMetadata.run {
                    text = metadata
                    visibility = if (metadata == null) View.GONE else View.VISIBLE
                }
                itemCommentChatSentStatus.run {
                    text = status
                    visibility = if (status == null) View.GONE else View.VISIBLE
                }
            }
        }

        // With no callback, any long-click listener left on a recycled bubble is cleared.
        if (onLongClicked != null) {
            // The callback's Boolean is returned to Android, where true marks the long click as
            // consumed.
            binding.itemCommentChatSentBubble.setOnLongClickListener {
                onLongClicked.invoke(viewData.commentId, viewData.text)
            }
        } else {
            binding.itemCommentChatSentBubble.setOnLongClickListener(null)
        }
    }

    override fun createBinding(view: View): ViewBinding {
        // missingId always holds the id currently being looked up, so the exception names the
        // first view that is absent. For example, if the bubble and heading are found but metadata
        // is not, the message names itemCommentChatSentMetadata.
        var missingId = R.id.itemCommentChatSentBubble
        val bubble = ViewFinder.findChildViewById(R.id.itemCommentChatSentBubble, view) as LinearLayout?
        if (bubble != null) {
            missingId = R.id.itemCommentChatSentHeading
            val heading = ViewFinder.findChildViewById(R.id.itemCommentChatSentHeading, view) as TextView?
            if (heading != null) {
                missingId = R.id.itemCommentChatSentMetadata
                val metadata = ViewFinder.findChildViewById(R.id.itemCommentChatSentMetadata, view) as TextView?
                if (metadata != null) {
                    missingId = R.id.itemCommentChatSentStatus
                    val status = ViewFinder.findChildViewById(R.id.itemCommentChatSentStatus, view) as TextView?
                    if (status != null) {
                        missingId = R.id.itemCommentChatSentText
                        val text = ViewFinder.findChildViewById(R.id.itemCommentChatSentText, view) as TextView?
                        if (text != null) {
                            // The root view is cast to FrameLayout, so a layout with any other
                            // root type throws ClassCastException here.
                            return ItemCommentChatSentBinding(
                                view as FrameLayout,
                                bubble,
                                heading,
                                metadata,
                                status,
                                text
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, which makes the error
        // message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
