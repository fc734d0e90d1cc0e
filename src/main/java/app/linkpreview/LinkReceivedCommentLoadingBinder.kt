/*
 * Shows a received link comment while its preview is still loading, as an Epoxy model over a view
 * binding. createBinding looks up each required child view once and fails with the resource name
 * of the first one that is missing. bind then fills the heading, the avatar and the comment text
 * from the constructor data, and wires the bubble's clicks to the two callbacks. A click parses
 * the received link into an HttpUrl before handing it on, and a long click passes the comment id
 * and text.
 */
package app.linkpreview

import app.activity.Comment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.CommentItem
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import app.binding.ItemCommentLinkReceivedLoadingBinding as LinearImageTextBinding
import identifiers.Identifier
import app.theme.ViewFinder
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.pelteren.comments.CommentViewData
import app.team.avatar.AvatarBinder
import app.team.avatar.AvatarStyle
import java.util.UUID

data class LinkReceivedCommentLoadingBinder(
    @JvmField
    val viewData: CommentViewData,
    @JvmField
    val receivedLink: CommentItem.LinkReceived,
    @JvmField
    val onClicked: (HttpUrl) -> Unit,
    @JvmField
    val onLongClicked: (commentId: Identifier<Comment, UUID>, text: String) -> Boolean,
) : ViewBindingEpoxyModel<LinearImageTextBinding>() {

    init {
        // All three link binders append "-preview" to the same i0_2.c result on the comment id, so
        // whichever of them stands for a comment carries the same id.
        id(i0_2.c(viewData.commentId) + "-preview")
    }

    override fun getDefaultLayout() = R.layout.item_comment_link_received_loading

    override fun bind(binding: LinearImageTextBinding): Unit = with(binding) {
        val heading = receivedLink.heading
        itemCommentLinkReceivedLoadingHeading.text = heading
        // The heading is hidden only when it is null, so an empty string still keeps an empty view
        // in the layout.
        itemCommentLinkReceivedLoadingHeading.isGone = heading == null

        val avatar = receivedLink.avatar
        // Unlike gone, invisible keeps the avatar's space in the layout whether or not there is an
        // avatar to show.
        itemCommentLinkReceivedLoadingAvatar.isInvisible = avatar == null
        if (avatar != null) {
            AvatarBinder.bind(itemCommentLinkReceivedLoadingAvatar, avatar, AvatarStyle.CircleBackground(7))
        }
        itemCommentLinkReceivedLoadingUrl.text = viewData.text
        itemCommentLinkReceivedLoadingBubble.setOnClickListener {
            // toHttpUrlOrNull returns null for text that is not a valid http or https URL, and
            // requireNotNull then throws IllegalArgumentException from inside the click handler.
            val url = receivedLink.url.toString().toHttpUrlOrNull()
            requireNotNull(url) { "Cannot load preview for a null url" }
            onClicked(url)
        }
        itemCommentLinkReceivedLoadingBubble.setOnLongClickListener {
            // The callback's result is returned to Android as whether the long press was consumed.
            onLongClicked(viewData.commentId, viewData.text)
        }
    }

    override fun onViewBound(binding: LinearImageTextBinding): Unit = with(binding) {
        itemCommentLinkReceivedLoadingAvatar.clipToOutline = true
    }

    override fun createBinding(view: View): LinearImageTextBinding {
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = R.id.itemCommentLinkReceivedLoadingAvatar
        val avatar = ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedLoadingAvatar, view) as ImageView?
        if (avatar != null) {
            missingId = R.id.itemCommentLinkReceivedLoadingBubble
            val bubble = ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedLoadingBubble, view) as LinearLayout?
            if (bubble != null) {
                missingId = R.id.itemCommentLinkReceivedLoadingHeading
                val heading = ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedLoadingHeading, view) as TextView?
                if (heading != null) {
                    missingId = R.id.itemCommentLinkReceivedLoadingProgress
                    // The progress bar must be present, but it is not stored in the binding.
                    if ((ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedLoadingProgress, view) as ProgressBar?) != null) {
                        missingId = R.id.itemCommentLinkReceivedLoadingUrl
                        val url = ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedLoadingUrl, view) as TextView?
                        if (url != null) {
                            // The root view must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return LinearImageTextBinding(view as LinearLayout, avatar, bubble, heading, url)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
