/*
 * Epoxy model that fills one received chat comment's view binding: the heading, avatar, markdown
 * text, text size, metadata and long click. The model id is taken from the comment id when the
 * model is constructed. Equality as a data class, over the view data, the received item, the
 * renderer and the callback, decides whether two models are the same.
 */
package com.brivotor.app.pelteren.ui.comments

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import app.activity.Comment
import app.binding.ItemCommentChatReceivedBinding
import app.pelteren.comments.CommentViewData
import app.team.avatar.AvatarBinder
import app.team.avatar.AvatarStyle
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import identifiers.Identifier
import markdown.CommentTouchListener
import markdown.MarkdownRenderer
import textstyle.applyTextSize as setTextSizeRes
import java.util.UUID

internal data class ChatReceivedCommentBinder(
    @JvmField val viewData: CommentViewData,
    private val receivedComment: CommentItem.ChatReceived,
    private val markdownRenderer: MarkdownRenderer,
    @JvmField val onLongClicked: (commentId: Identifier<Comment, UUID>, text: String) -> Boolean
) : ViewBindingEpoxyModel<ItemCommentChatReceivedBinding>() {

    init {
        // The id is set in init, so every instance carries an id derived from its comment before
        // Epoxy uses it.
        id(i0_2.c(viewData.commentId))
    }

    override val layoutId: Int
        get() = R.layout.item_comment_chat_received

    override fun bind(binding: ItemCommentChatReceivedBinding) {
        receivedComment.heading.let { heading ->
            binding.itemCommentChatReceivedHeading.text = heading
            // A null heading hides the view with GONE, so it takes no layout space.
            binding.itemCommentChatReceivedHeading.isGone = heading == null
        }

        with(binding.itemCommentChatReceivedAvatar) {
            val avatar = receivedComment.avatar
            // A missing avatar uses INVISIBLE instead of GONE, so the avatar keeps its space in
            // the layout.
            isInvisible = avatar == null
            if (avatar != null) {
                AvatarBinder.bind(this, avatar, AvatarStyle.CircleBackground(8 - 1))
            }
        }

        val textView = binding.itemCommentChatReceivedText
        markdownRenderer.render(textView, viewData.text)

        val viewWrapper = binding.itemCommentChatReceivedBubble
        // The touch listener receives both the text view and the bubble that wraps it.
        textView.setOnTouchListener(CommentTouchListener(textView, viewWrapper))

        // Comments flagged to display as a large emoji get the larger text size dimension, and all
        // others get the normal chat size.
        val textSizeResId = if (receivedComment.isDisplayAsLargeEmoji) {
            R.dimen.comment_chat_large_emoji_text_size
        } else {
            R.dimen.comment_chat_text_size
        }
        textView.setTextSizeRes(textSizeResId)

        binding.itemCommentChatReceivedMetadata.run {
            val metadata = receivedComment.metadata
            text = metadata
            isGone = metadata == null
        }

        // Long-clicking the bubble passes the comment id and its raw text to the callback, whose
        // Boolean result tells Android whether the click was consumed.
        viewWrapper.setOnLongClickListener { onLongClicked(viewData.commentId, viewData.text) }
    }

    override fun ItemCommentChatReceivedBinding.unbind() {
        itemCommentChatReceivedAvatar.clipToOutline = true
    }

    override fun createBinding(view: View): ItemCommentChatReceivedBinding =
        ItemCommentChatReceivedBinding.bind(view)
}
