/*
 * Draws an avatar for a StatusColor by checking its runtime type. An OrganizationAvatar becomes a
 * bundled organization icon whose background and tint depend on the style. AvatarData loads its
 * image URL asynchronously with Coil over a drawable made from its initials. The style affects
 * only the icon, and both cases take their content description from statusText().
 */
package app.photo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.avatar.AvatarData
import app.avatar.OrganizationAvatar as AvatarResource
import app.system.StatusColor
import app.team.avatar.AvatarDrawable
import app.team.avatar.AvatarStyle
import theme.extended
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brivotor.android.getbusy.R

@Composable
fun AvatarImage(
    avatar: StatusColor,
    modifier: Modifier = Modifier,
    style: AvatarStyle = AvatarStyle.NoBackground,
) {
    when (avatar) {
        is AvatarResource -> {
            Icon(
                painter = painterResource(id = R.drawable.ic_organization_avatar),
                contentDescription = avatar.statusText(),
                modifier = when (style) {
                    is AvatarStyle.CircleBackground -> modifier
                        .background(MaterialTheme.colors.extended.avatarTint, CircleShape)
                        .padding(style.padding.dp)
                    AvatarStyle.NoBackground -> modifier
                },
                tint = when (style) {
                    is AvatarStyle.CircleBackground -> MaterialTheme.colors.surface
                    // With no background, the icon takes the theme's regular iconTint.
                    AvatarStyle.NoBackground -> MaterialTheme.colors.extended.iconTint
                }
            )
        }
        is AvatarData -> {
            // The context is read here because remember's calculation block is not composable and
            // cannot read LocalContext itself.
            val context = LocalContext.current
            // Keyed only on the initials, so the drawable is rebuilt when the initials change. A
            // change to imageUrl alone keeps the old drawable.
            val avatarDrawable: AvatarDrawable = remember(avatar.initials) {
                AvatarDrawable.Factory.create(context) { text = avatar.initials }
            }

            // The generated drawable stands in while the image loads and when it fails.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(avatar.imageUrl)
                .placeholder(avatarDrawable)
                .error(avatarDrawable)
                .crossfade(100)
                .build()

            // Disabled avatars are shown dimmed and in grayscale.
            val colorFilter = avatar.takeIf { it.isGrayscale }?.let {
                // A saturation of 0 turns the color matrix into a grayscale conversion. Avatars
                // that are not grayscale get a null filter and keep their colors.
                ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
            }

            // The alpha modifier comes first, so a grayscale avatar dims its circular background
            // as well as the image, to 0.5. The image then fades in over 100 ms inside the circle
            // clip.
            AsyncImage(
                model = request,
                contentDescription = avatar.statusText(),
                modifier = modifier
                    .alpha(if (avatar.isGrayscale) 0.5f else 1f)
                    .background(MaterialTheme.colors.extended.avatarTint, CircleShape)
                    .clip(CircleShape),
                colorFilter = colorFilter,
            )
        }
    }

}
