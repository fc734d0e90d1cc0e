/*
 * Shows a sent link comment whose preview has an icon, with the preview's title and display URL
 * beside it and a status line. createBinding checks six child views in a fixed order and reports
 * the first missing one by resource name. bind then fills the text, loads the icon or shows a
 * tinted link drawable instead, and wires the bubble's clicks. A click goes to the preview's URL,
 * parsed into an HttpUrl, while a long click passes the comment id and text to its callback.
 */
package app.linkpreview

import app.activity.Comment
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.CommentItem
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import androidx.appcompat.content.res.AppCompatResources
import app.resources2.getThemeColor
import coil.Coil as ImageLoaders
import coil.dispose
import app.binding.LinkSentIconItemBinding
import identifiers.Identifier
import app.theme.ViewFinder
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.pelteren.comments.CommentViewData
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import java.util.UUID

data class LinkSentCommentIconBinder(
    @JvmField
    val viewData: CommentViewData,
    @JvmField
    val sentLink: CommentItem.LinkSent,
    val preview: LinkPreviewViewData,
    @JvmField
    val onClicked: (HttpUrl) -> Unit,
    @JvmField
    val onLongClicked: (commentId: Identifier<Comment, UUID>, text: String) -> Boolean,
) : ViewBindingEpoxyModel<LinkSentIconItemBinding>() {

    init {
        // Gives the same id as the loading and image binders for the same comment.
        id(i0_2.c(viewData.commentId) + "-preview")
    }

    override fun getDefaultLayout() = R.layout.item_comment_link_sent_icon

    override fun bind(binding: LinkSentIconItemBinding): Unit = with(binding) {
        val heading = sentLink.heading
        itemCommentLinkSentIconHeading.text = heading
        itemCommentLinkSentIconHeading.isGone = heading == null

        itemCommentLinkSentIconTitle.text = preview.title
        // The title is hidden when it is null or empty; isVisible set to false makes the view
        // GONE, so it takes no space.
        itemCommentLinkSentIconTitle.isVisible = !preview.title.isNullOrEmpty()
        itemCommentLinkSentIconUrl.text = preview.displayUrl

        val iconUrl = preview.iconUrl
        val imageView = itemCommentLinkSentIconView
        val context = root.context
        // With an icon URL, Coil loads the icon into the view; without one, the local link
        // drawable is shown instead.
        if (iconUrl != null) {
            // Clearing the drawable first keeps a recycled view from showing the previous item's
            // icon while the new one loads.
            imageView.setImageDrawable(null)
            val fallback = AppCompatResources.getDrawable(context, R.drawable.ic_link)?.apply {
                // Tinting with the theme's colorOnPrimary attribute makes the link drawable follow
                // the current theme's colour.
                setTint(context.getThemeColor(R.attr.colorOnPrimary))
            }
            val imageLoader = ImageLoaders.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
            request.data(iconUrl)
            request.target(imageView)
            request.fallback(fallback)
            // The target size is the view's measured size with padding subtracted, so the icon is
            // decoded for the space it actually fills.
            request.size(ViewSizeResolver(imageView, true))
            imageLoader.enqueue(request.build())
        } else {
            // set a default drawable in this case.
            // Cancels any request still pending on a recycled view, so it cannot replace the default.
            imageView.dispose()
            imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_link)?.apply {
                setTint(context.getThemeColor(R.attr.colorOnPrimary))
            })
        }
        itemCommentLinkSentIconBubble.setOnClickListener {
            // Unlike the received binder, this opens preview.url rather than the sent link's URL;
            // text that fails to parse throws IllegalArgumentException through requireNotNull.
            val url = preview.url.toHttpUrlOrNull()
            requireNotNull(url) { "Cannot load preview for a null url" }
            onClicked(url)
        }
        itemCommentLinkSentIconStatus.text = sentLink.status
        // As with the heading, the status is hidden only when null.
        itemCommentLinkSentIconStatus.isGone = sentLink.status == null
        itemCommentLinkSentIconBubble.setOnLongClickListener {
            onLongClicked(viewData.commentId, viewData.text)
        }
    }

    override fun onViewBound(binding: LinkSentIconItemBinding): Unit = with(binding) {
        itemCommentLinkSentIconView.clipToOutline = true
    }

    override fun createBinding(view: View): LinkSentIconItemBinding {
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = R.id.itemCommentLinkSentIconBubble
        val bubble = ViewFinder.findChildViewById(R.id.itemCommentLinkSentIconBubble, view) as LinearLayout?
        if (bubble != null) {
            missingId = R.id.itemCommentLinkSentIconHeading
            val heading = ViewFinder.findChildViewById(R.id.itemCommentLinkSentIconHeading, view) as TextView?
            if (heading != null) {
                missingId = R.id.itemCommentLinkSentIconStatus
                val status = ViewFinder.findChildViewById(R.id.itemCommentLinkSentIconStatus, view) as TextView?
                if (status != null) {
                    missingId = R.id.itemCommentLinkSentIconTitle
                    val title = ViewFinder.findChildViewById(R.id.itemCommentLinkSentIconTitle, view) as TextView?
                    if (title != null) {
                        missingId = R.id.itemCommentLinkSentIconUrl
                        val url = ViewFinder.findChildViewById(R.id.itemCommentLinkSentIconUrl, view) as TextView?
                        if (url != null) {
                            missingId = R.id.itemCommentLinkSentIconView
                            val image = ViewFinder.findChildViewById(R.id.itemCommentLinkSentIconView, view) as ImageView?
                            if (image != null) {
                                // The root view must be a FrameLayout, or this cast throws
                                // ClassCastException.
                                return LinkSentIconItemBinding(view as FrameLayout, bubble, heading, status, title, url, image)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
