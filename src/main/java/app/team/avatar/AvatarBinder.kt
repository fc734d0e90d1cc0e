/*
 * Binds a status avatar into an ImageView. User avatars load their image URL through Coil, with an
 * initials placeholder. Organization avatars show a fixed icon whose background, padding and tint
 * depend on the AvatarStyle. Any pending load is cancelled first, and each branch resets the view
 * properties the other branch changes, so a recycled view does not keep the previous avatar's
 * look.
 */
package app.team.avatar

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import androidx.core.view.setPadding
import app.avatar.AvatarData
import app.avatar.OrganizationAvatar
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import app.resources2.dpToPx
import app.resources2.getThemeColor
import coil.dispose
import app.system.StatusColor
import coil.imageLoader
import com.brivotor.android.getbusy.R

fun ImageView.bindAvatar(
  avatar: StatusColor,
  style: AvatarStyle,
) {
  contentDescription = avatar.statusText()

  // Cancels the Coil request still attached to this view, so an earlier avatar cannot arrive after
  // this bind.
  dispose()
  // Other StatusColor types only get the content description set above.
  when (avatar) {
    is AvatarData -> {
      setBackgroundResource(R.drawable.bg_circle)
      backgroundTintList = ColorStateList.valueOf(context.getThemeColor(R.attr.colorSystemGray2))

      val isGrayscale = avatar.isGrayscale
      alpha = when {
        isGrayscale -> 0.5f
        else -> 1.0f
      }
      setPadding(0)

      // The initials drawable serves as both placeholder and error image, so a failed or missing
      // URL still shows initials.
      val placeholder = AvatarDrawable.Factory.create(context) {
        text = avatar.initials
      }

      val transformations = when {
        isGrayscale -> listOf(GrayscaleTransformation())
        else -> emptyList()
      }

      context.imageLoader.enqueue(
        ImageRequest.Builder(context)
          .data(avatar.imageUrl)
          .placeholder(placeholder)
          .error(placeholder)
          .target(ImageViewTarget(this))
          .crossfade(false)
          .transformations(transformations)
          .build(),
      )
      // Clears the tint the organization branch sets, so the loaded photo keeps its own colors.
      imageTintList = null
    }
    is OrganizationAvatar -> {
      when (style) {
        is AvatarStyle.CircleBackground -> {
          setBackgroundResource(R.drawable.bg_circle)
          backgroundTintList = ColorStateList.valueOf(context.getThemeColor(R.attr.colorSystemGray2))
          setPadding(context.dpToPx(style.padding))
          imageTintList = ColorStateList.valueOf(context.getThemeColor(R.attr.colorSurface))
        }
        AvatarStyle.NoBackground -> {
          setBackgroundColor(Color.TRANSPARENT)
          backgroundTintList = null
          setPadding(0)
          imageTintList = ColorStateList.valueOf(context.getThemeColor(R.attr.colorSystemGray3))
        }
      }
      setImageResource(R.drawable.ic_organization_avatar)
    }
  }
}

/** Binds avatars to image views, for callers that name the binder. */
object AvatarBinder {
  fun bind(view: ImageView, avatar: StatusColor, style: AvatarStyle) = view.bindAvatar(avatar, style)
}
