/*
 * Binds a received-link comment whose preview has a small icon into an Epoxy row through view
 * binding. createBinding finds the six child views and wraps them in the binding. bind then fills
 * it: the sender heading and avatar come from the received link, and the title and display URL
 * come from the preview. The icon is either loaded with Coil or drawn as a tinted link glyph. Taps
 * and long presses on the bubble go to the two callbacks passed to the constructor.
 */
package app.linkpreview

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import app.activity.Comment
import app.binding.LinkReceivedCommentIconBinding
import androidx.appcompat.content.res.AppCompatResources
import identifiers.Identifier as Id
import app.pelteren.comments.CommentViewData
import app.resources2.getThemeColor
import app.team.avatar.AvatarStyle
import app.team.avatar.bindAvatar
import app.theme.ViewFinder.findChildViewById
import coil.dispose
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.CommentItem
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import java.util.UUID
import okhttp3.HttpUrl

data class LinkReceivedCommentIconBinder(
  private val viewData: CommentViewData,
  @JvmField internal val receivedLink: CommentItem.LinkReceived,
  private val preview: LinkPreviewViewData,
  @JvmField internal val onClicked: (url: HttpUrl) -> Unit,
  private val onLongClicked: (commentId: Id<Comment, UUID>, text: String) -> Boolean,
) : ViewBindingEpoxyModel<LinkReceivedCommentIconBinding>() {
  
  /**
   * The Epoxy id is the comment id run through i0_2.c plus a "-preview" suffix. The image binder
   * builds its id the same way, so for one comment both binders get the same id.
   */
  init {
    id("${i0_2.c(viewData.commentId)}-preview")
  }
  
  override val layoutId = R.layout.item_comment_link_received_icon
  
  override fun bind(binding: LinkReceivedCommentIconBinding): Unit = with(binding) {
    val context = root.context
    
    // Profile
    itemCommentLinkReceivedIconHeading.text = receivedLink.heading
    // Only a null heading hides the row; an empty heading stays visible with no text.
    itemCommentLinkReceivedIconHeading.isGone = receivedLink.heading == null
    
    // Invisible rather than gone keeps the avatar's space, so the bubble sits in the same place
    // with or without an avatar.
    itemCommentLinkReceivedIconAvatar.isInvisible = receivedLink.avatar == null
    receivedLink.avatar?.let { data ->
      itemCommentLinkReceivedIconAvatar.bindAvatar(data, AvatarStyle.CircleBackground(7))
    }
    
    // Preview
    itemCommentLinkReceivedIconTitle.text = preview.title
    // Unlike the heading, the title is also hidden when it is an empty string.
    itemCommentLinkReceivedIconTitle.isGone = preview.title.isNullOrEmpty()
    itemCommentLinkReceivedIconUrl.text = preview.displayUrl
    
    itemCommentLinkReceivedIconView.apply {
      preview.iconUrl.let { url ->
        if (url != null) {
          // Clearing the drawable first keeps a recycled view from showing the previous row's
          // icon.
          setImageDrawable(null)
          
          val icon = AppCompatResources.getDrawable(context, R.drawable.ic_link)
          // The glyph is tinted with the theme's colorPrimary and used as the placeholder while
          // the icon loads. If the drawable cannot be found, there is no placeholder.
          icon?.setTint(context.getThemeColor(R.attr.colorPrimary))
          
          // ViewSizeResolver makes Coil wait for the view's measured size and load the icon at
          // that size.
          this.context.imageLoader.enqueue(
            ImageRequest.Builder(this.context)
              .data(url)
              .target(this)
              .placeholder(icon)
              .size(ViewSizeResolver(this))
              .build()
          )
        } else {
          // With no icon url, the tinted link glyph is set directly and nothing is loaded; a
          // request still pending on a recycled view is cancelled so it cannot replace the glyph.
          dispose()
          val icon = AppCompatResources.getDrawable(context, R.drawable.ic_link)
          icon?.setTint(context.getThemeColor(R.attr.colorPrimary))
          
          setImageDrawable(icon)
        }
      }
    }
    // A tap opens the received link's url, not preview.url.
    itemCommentLinkReceivedIconBubble.setOnClickListener {
      onClicked(receivedLink.url)
    }
    // The callback's Boolean is returned to the listener, so the callback decides whether the long
    // press counts as handled. The text it gets is the link's url as a string.
    itemCommentLinkReceivedIconBubble.setOnLongClickListener {
      onLongClicked(viewData.commentId, receivedLink.url.toString())
    }
  }
  
  override fun LinkReceivedCommentIconBinding.unbind() {
    itemCommentLinkReceivedIconAvatar.clipToOutline = true
    itemCommentLinkReceivedIconView.clipToOutline = true
  }
  
  override fun createBinding(view: View): LinkReceivedCommentIconBinding {
    // Before each lookup, id is set to the view about to be looked up. If any lookup returns null,
    // the nesting stops there and the exception below names that first missing view.
    var id = R.id.itemCommentLinkReceivedIconAvatar
    val avatar = findChildViewById(R.id.itemCommentLinkReceivedIconAvatar, view) as ImageView?
    if (avatar != null) {
      id = R.id.itemCommentLinkReceivedIconBubble
      val bubble = findChildViewById(R.id.itemCommentLinkReceivedIconBubble, view) as LinearLayout?
      if (bubble != null) {
        id = R.id.itemCommentLinkReceivedIconHeading
        val heading = findChildViewById(R.id.itemCommentLinkReceivedIconHeading, view) as TextView?
        if (heading != null) {
          id = R.id.itemCommentLinkReceivedIconTitle
          val title = findChildViewById(R.id.itemCommentLinkReceivedIconTitle, view) as TextView?
          if (title != null) {
            id = R.id.itemCommentLinkReceivedIconUrl
            val url = findChildViewById(R.id.itemCommentLinkReceivedIconUrl, view) as TextView?
            if (url != null) {
              id = R.id.itemCommentLinkReceivedIconView
              val image = findChildViewById(R.id.itemCommentLinkReceivedIconView, view) as ImageView?
              if (image != null) {
                // The root view must be a LinearLayout, or this cast throws.
                return LinkReceivedCommentIconBinding(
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
