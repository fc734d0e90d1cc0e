/*
 * Epoxy list model that draws a sent-link comment while it is still loading. On creation it fixes
 * its Epoxy id from the comment id. Each bind then fills the heading, URL and status views and
 * wires clicks. A tap passes the link's HttpUrl to onClicked. A long press passes the comment id
 * and the URL string to onLongClicked.
 */
package app.linkpreview

import android.view.View
import app.activity.Comment
import app.binding.ItemCommentLinkSentLoadingBinding
import identifiers.Identifier
import app.pelteren.comments.CommentViewData
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.CommentItem
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import okhttp3.HttpUrl
import java.util.UUID

data class LinkSentCommentLoadingBinder(
    val viewData: CommentViewData,
    @JvmField
    val sentLink: CommentItem.LinkSent,
    @JvmField
    val onClicked: (HttpUrl) -> Unit,
    val onLongClicked: (id: Identifier<Comment, UUID>, url: String) -> Boolean,
) : ViewBindingEpoxyModel<ItemCommentLinkSentLoadingBinding>() {
    init {
        // The id is the comment id passed through i0_2.c with "-preview" appended, so it stays the
        // same across rebinds of the same comment.
        id("${i0_2.c(viewData.commentId)}-preview")
    }

    override fun getDefaultLayout(): Int = R.layout.item_comment_link_sent_loading

    override fun bind(binding: ItemCommentLinkSentLoadingBinding): Unit = with(binding) {
        itemCommentLinkSentLoadingHeading.apply {
            text = sentLink.heading
            // A null heading hides the view with GONE, so the empty row takes no space; status
            // below follows the same rule.
            visibility = if (sentLink.heading == null) View.GONE else View.VISIBLE
        }
        itemCommentLinkSentLoadingUrl.apply {
            text = viewData.text
        }
        itemCommentLinkSentLoadingStatus.apply {
            text = sentLink.status
            visibility = if (sentLink.status == null) View.GONE else View.VISIBLE
        }

        root.setOnClickListener { onClicked(sentLink.url) }
        // The handler's Boolean goes back to Android as the long-click result, and true marks the
        // event as consumed.
        root.setOnLongClickListener { onLongClicked(viewData.commentId, sentLink.url.toString()) }
    }

    override fun createBinding(view: View): ItemCommentLinkSentLoadingBinding =
        ItemCommentLinkSentLoadingBinding.bind(view)
}
