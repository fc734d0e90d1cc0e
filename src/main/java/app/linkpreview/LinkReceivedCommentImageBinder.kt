/*
 * Binds a received-link comment whose preview carries a large image into an Epoxy row through view
 * binding. createBinding finds the six child views. bind fills the sender heading, avatar, title
 * and display URL, and loads the preview image with Coil at the image's own pixel size. It then
 * sizes the image view from the image's aspect ratio and caps the text width to match. unbind
 * turns on clipping for the avatar and the image view and gives the image an outline rounded only
 * at the top. Bubble taps and long presses go to the constructor callbacks.
 */
package app.linkpreview

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import app.activity.Comment
import app.binding.LinkReceivedCommentImageBinding
import identifiers.Identifier as Id
import app.pelteren.comments.CommentViewData
import app.resources2.dpToPx
import app.resources2.getDimensionPixelSize
import app.team.avatar.AvatarStyle
import app.team.avatar.bindAvatar
import app.theme.ViewFinder.findChildViewById
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.CommentItem
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import java.util.UUID
import okhttp3.HttpUrl

data class LinkReceivedCommentImageBinder(
  @JvmField val viewData: CommentViewData,
  @JvmField val receivedLink: CommentItem.LinkReceived,
  private val preview: LinkPreviewViewData,
  private val previewImage: LinkPreviewViewData.Image,
  private val onClicked: (url: HttpUrl) -> Unit,
  @JvmField val onLongClicked: (commentId: Id<Comment, UUID>, text: String) -> Boolean,
) : ViewBindingEpoxyModel<LinkReceivedCommentImageBinding>() {
  
  init {
    // Same id scheme as the icon binder: the comment id through i0_2.c plus "-preview".
    id("${i0_2.c(viewData.commentId)}-preview")
  }
  
  /** The image's click under the name the Java click handler reads. */
  @JvmField
  val onImageClick: (url: HttpUrl) -> Unit = onClicked

  override val layoutId = R.layout.item_comment_link_received_image
  
  override fun bind(binding: LinkReceivedCommentImageBinding): Unit = with(binding) {
    val context = root.context
    
    // Profile
    itemCommentLinkReceivedImageHeading.text = receivedLink.heading
    // Only a null heading hides the row; an empty heading stays visible with no text.
    itemCommentLinkReceivedImageHeading.isGone = receivedLink.heading == null
    
    // Invisible rather than gone keeps the avatar's space, so the bubble sits in the same place
    // with or without an avatar.
    itemCommentLinkReceivedImageAvatar.isInvisible = receivedLink.avatar == null
    receivedLink.avatar?.let { data ->
      itemCommentLinkReceivedImageAvatar.bindAvatar(data, AvatarStyle.CircleBackground(7))
    }
    
    // Preview
    itemCommentLinkReceivedImageTitle.text = preview.title
    // The title is hidden when null or empty.
    itemCommentLinkReceivedImageTitle.isGone = preview.title.isNullOrEmpty()
    itemCommentLinkReceivedImageUrl.text = preview.displayUrl
    
    itemCommentLinkReceivedImageView.apply {
      // The request asks for the image's own width and height, truncated from Float to whole
      // pixels, rather than the view's size. No placeholder is set.
      previewImage.let { image ->
        this.context.imageLoader.enqueue(
          ImageRequest.Builder(this.context)
            .data(image.url)
            .target(this)
            .size(
              Size(
                Dimension.Pixels(image.width.toInt()),
                Dimension.Pixels(image.height.toInt()),
              )
            )
            .build()
        )
        
        // Use the image's own width, kept between 200dp and the max width, and keep its aspect ratio
        val maxWidth = context.getDimensionPixelSize(R.dimen.comment_link_image_max_width)
        // coerceIn needs the max width dimension to be at least dpToPx(200), or it throws. Example
        // with dpToPx(200) = 600 and maxWidth = 900: a 1000px-wide image becomes 900, and a
        // 100px-wide one becomes 600.
        val width = image.width.toInt().coerceIn(context.dpToPx(200)..maxWidth)
        // The ratio is Float division, so a 1000×500 image clamped to width 900 gets height 900 ×
        // 0.5 = 450.
        val height = (width * (image.height / image.width)).toInt()
        // The view's existing LinearLayout params are changed in place and then set back. Setting
        // them makes the view request a new layout.
        val params = (itemCommentLinkReceivedImageView.layoutParams as LinearLayout.LayoutParams).apply {
          this.width = width
          this.height = height
        }
        layoutParams = params
        
        // Keep the title and url no wider than the image
        val limit = context.getDimensionPixelSize(R.dimen.comment_link_image_text_max_width)
        // Example: with a 700px limit, a 900px-wide image allows 700px of text, while a 600px-wide
        // image allows 600px.
        val textMaxWidth = params.width.coerceAtMost(limit)
        itemCommentLinkReceivedImageTitle.maxWidth = textMaxWidth
        itemCommentLinkReceivedImageUrl.maxWidth = textMaxWidth
      }
    }
    itemCommentLinkReceivedImageBubble.setOnClickListener {
      // A tap opens the received link's url, not preview.url.
      onClicked(receivedLink.url)
    }
    itemCommentLinkReceivedImageBubble.setOnLongClickListener {
      // The callback's Boolean is returned to the listener, so the callback decides whether the
      // long press counts as handled.
      onLongClicked(viewData.commentId, receivedLink.url.toString())
    }
  }
  
  override fun LinkReceivedCommentImageBinding.unbind() {
    itemCommentLinkReceivedImageAvatar.clipToOutline = true
    
    // Round only the top corners of the image
    val radius = root.context.dpToPx(16)
    itemCommentLinkReceivedImageView.outlineProvider = RoundedOutlineProvider(radius)
    itemCommentLinkReceivedImageView.clipToOutline = true
  }
  
  override fun createBinding(view: View): LinkReceivedCommentImageBinding {
    // Before each lookup, id is set to the view about to be looked up. If any lookup returns null,
    // the nesting stops there and the exception below names that first missing view.
    var id = R.id.itemCommentLinkReceivedImageAvatar
    val avatar = findChildViewById(R.id.itemCommentLinkReceivedImageAvatar, view) as ImageView?
    if (avatar != null) {
      id = R.id.itemCommentLinkReceivedImageBubble
      val bubble = findChildViewById(R.id.itemCommentLinkReceivedImageBubble, view) as LinearLayout?
      if (bubble != null) {
        id = R.id.itemCommentLinkReceivedImageHeading
        val heading = findChildViewById(R.id.itemCommentLinkReceivedImageHeading, view) as TextView?
        if (heading != null) {
          id = R.id.itemCommentLinkReceivedImageTitle
          val title = findChildViewById(R.id.itemCommentLinkReceivedImageTitle, view) as TextView?
          if (title != null) {
            id = R.id.itemCommentLinkReceivedImageUrl
            val url = findChildViewById(R.id.itemCommentLinkReceivedImageUrl, view) as TextView?
            if (url != null) {
              id = R.id.itemCommentLinkReceivedImageView
              val image = findChildViewById(R.id.itemCommentLinkReceivedImageView, view) as ImageView?
              if (image != null) {
                // The root view must be a LinearLayout, or this cast throws.
                return LinkReceivedCommentImageBinding(
                  view as LinearLayout,
                  avatar,
                  bubble,
                  heading,
                  title,
                  url,
                  image,
                )
              }
            }
          }
        }
      }
    }
    // Reached only when one of the lookups above returned null.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
