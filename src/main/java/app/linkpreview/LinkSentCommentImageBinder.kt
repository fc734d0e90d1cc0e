/*
 * Shows a sent link comment whose preview carries an image, sizing the image view from the image's
 * own dimensions. createBinding checks six child views and reports the first missing one by
 * resource name. bind fills the heading, title, URL and status, starts a Coil load of the image,
 * then sets the image view's width and height and caps the text widths to match. onViewBound
 * installs an outline that rounds only the image's top corners. The bubble's clicks go to
 * onClicked with the preview's parsed URL and to onLongClicked with the comment id and text.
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
import androidx.core.view.updateLayoutParams
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.CommentItem
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import app.resources2.dpToPx
import app.resources2.getDimensionPixelSize
import coil.Coil as ImageLoaders
import app.binding.LinkSentImageItemBinding
import identifiers.Identifier
import app.theme.ViewFinder
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.pelteren.comments.CommentViewData
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.SizeResolver as FixedSizeResolver
import coil.size.Size
import java.util.UUID
import kotlin.math.min

data class LinkSentCommentImageBinder(
    val viewData: CommentViewData,
    val sentLink: CommentItem.LinkSent,
    val preview: LinkPreviewViewData,
    val previewImage: LinkPreviewViewData.Image,
    val onClicked: (HttpUrl) -> Unit,
    val onLongClicked: (commentId: Identifier<Comment, UUID>, text: String) -> Boolean,
) : ViewBindingEpoxyModel<LinkSentImageItemBinding>() {
    /** The sent link and the image's click callback under the names the Java click router reads. */
    @JvmField
    internal val item: CommentItem.LinkSent = sentLink

    /**
     * Refers to the same function as onClicked, so a click routed through this field and a bubble
     * click reach the same callback.
     */
    @JvmField
    internal val onImageClick: (HttpUrl) -> Unit = onClicked

    init {
        // Gives the same id as the loading and icon binders for the same comment.
        id(i0_2.c(viewData.commentId) + "-preview")
    }

    override fun getDefaultLayout() = R.layout.item_comment_link_sent_image

    override fun bind(binding: LinkSentImageItemBinding): Unit = with(binding) {
        val heading = sentLink.heading
        itemCommentLinkSentImageHeading.text = heading
        itemCommentLinkSentImageHeading.isGone = heading == null

        itemCommentLinkSentImageTitle.text = preview.title
        itemCommentLinkSentImageTitle.isVisible = !preview.title.isNullOrEmpty()
        itemCommentLinkSentImageUrl.text = preview.displayUrl

        val imageLoader = ImageLoaders.imageLoader(itemCommentLinkSentImageView.context)
        val request = ImageRequest.Builder(itemCommentLinkSentImageView.context)
        request.data(previewImage.url)
        request.target(itemCommentLinkSentImageView)
        // The decode size is the preview image's reported pixel size, truncated to Int, rather
        // than the view's size, so the loaded bitmap does not depend on the layout computed below.
        request.size(FixedSizeResolver(
            Size(Dimension.Pixels(previewImage.width.toInt()), Dimension.Pixels(previewImage.height.toInt()))
        ))
        imageLoader.enqueue(request.build())

        val maxWidth = root.context.getDimensionPixelSize(R.dimen.comment_link_image_max_width)
        // The view's width is the image's width clamped between 200dp and the max width dimension;
        // coerceIn throws IllegalArgumentException if that dimension is smaller than 200dp in
        // pixels.
        val width = previewImage.width.toInt().coerceIn(
            root.context.dpToPx(200)..maxWidth
        )
        val ratio = previewImage.height / previewImage.width
        // The height keeps the image's height-to-width ratio at the clamped width. For example, if
        // 200dp is 600px, a 400x800 image is widened to 600, giving a height of 600 * 2 = 1200.
        val height = width * ratio
        itemCommentLinkSentImageView.updateLayoutParams<LinearLayout.LayoutParams> {
            this.width = width
            this.height = height.toInt()
        }
        // The title and URL are never wider than the image view or the text max width dimension,
        // whichever is smaller.
        val maxTextWidth = min(
            width,
            root.context.getDimensionPixelSize(R.dimen.comment_link_image_text_max_width)
        )
        itemCommentLinkSentImageTitle.maxWidth = maxTextWidth
        itemCommentLinkSentImageUrl.maxWidth = maxTextWidth

        itemCommentLinkSentImageStatus.text = sentLink.status
        itemCommentLinkSentImageStatus.isGone = sentLink.status == null
        itemCommentLinkSentImageBubble.setOnClickListener {
            // The bubble opens preview.url; text that fails to parse throws
            // IllegalArgumentException through requireNotNull.
            val url = preview.url.toHttpUrlOrNull()
            requireNotNull(url) { "Cannot load preview for a null url" }
            onClicked(url)
        }
        itemCommentLinkSentImageBubble.setOnLongClickListener {
            onLongClicked(viewData.commentId, viewData.text)
        }
    }

    /**
     * The outline setup uses nothing from the item data, only the image view itself.
     */
    override fun onViewBound(binding: LinkSentImageItemBinding): Unit = with(binding.itemCommentLinkSentImageView) {
        // Set this so the round corners will mask the clipping rect
        clipToOutline = true
        // The radius is 16dp converted to pixels, and the outline provider uses the view's size at
        // the time the outline is computed.
        val radius = context.dpToPx(16)
        // Clip only the top corners
        outlineProvider = RoundRectOutlineProvider(radius)
        clipToOutline = true
    }

    override fun createBinding(view: View): LinkSentImageItemBinding {
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = R.id.itemCommentLinkSentImageBubble
        val bubble = ViewFinder.findChildViewById(R.id.itemCommentLinkSentImageBubble, view) as LinearLayout?
        if (bubble != null) {
            missingId = R.id.itemCommentLinkSentImageHeading
            val heading = ViewFinder.findChildViewById(R.id.itemCommentLinkSentImageHeading, view) as TextView?
            if (heading != null) {
                missingId = R.id.itemCommentLinkSentImageStatus
                val status = ViewFinder.findChildViewById(R.id.itemCommentLinkSentImageStatus, view) as TextView?
                if (status != null) {
                    missingId = R.id.itemCommentLinkSentImageTitle
                    val title = ViewFinder.findChildViewById(R.id.itemCommentLinkSentImageTitle, view) as TextView?
                    if (title != null) {
                        missingId = R.id.itemCommentLinkSentImageUrl
                        val url = ViewFinder.findChildViewById(R.id.itemCommentLinkSentImageUrl, view) as TextView?
                        if (url != null) {
                            missingId = R.id.itemCommentLinkSentImageView
                            val image = ViewFinder.findChildViewById(R.id.itemCommentLinkSentImageView, view) as ImageView?
                            if (image != null) {
                                // The root view must be a FrameLayout, or this cast throws
                                // ClassCastException.
                                return LinkSentImageItemBinding(view as FrameLayout, bubble, heading, status, title, url, image)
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
