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
import app.avatar.AvatarData
import app.avatar.AvatarResource
import app.system.StatusColor
import app.team.avatar.AvatarDrawable
import app.team.avatar.AvatarStyle
import app.theme2.systemColors
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brivotor.android.getbusy.R

@Composable
internal fun ShowAvatar(
    avatar: StatusColor,
    modifier: Modifier = Modifier,
    style: AvatarStyle = AvatarStyle.NoBackground,
) {
    // AvatarResource always shows the bundled organization icon; only AvatarData loads a remote
    // image.
    when (avatar) {
        is AvatarResource -> {
            Icon(
                painter = painterResource(id = R.drawable.ic_organization_avatar),
                contentDescription = avatar.description(),
                modifier = when (style) {
                    is AvatarStyle.CircleBackground -> modifier
                        .background(MaterialTheme.colors.systemColors.avatarBackground, CircleShape)
                        .padding(style.padding)
                    AvatarStyle.NoBackground -> modifier
                },
                tint = when (style) {
                    is AvatarStyle.CircleBackground -> MaterialTheme.colors.k()
                    AvatarStyle.NoBackground -> MaterialTheme.colors.systemColors.avatarIcon
                }
            )
        }
        is AvatarData -> {
            val context = LocalContext.current
            // Keyed on the name only, so the fallback drawable is rebuilt when the name changes
            // but not when just the image URL does.
            val avatarDrawable: AvatarDrawable = remember(avatar.name) {
                AvatarDrawable.create(context) { it.text = avatar.name }
            }

            // The generated drawable stands in while the image loads and when it fails.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(avatar.imageUrl)
                .placeholder(avatarDrawable)
                .error(avatarDrawable)
                .crossfade(100)
                .build()

            // Disabled avatars are shown dimmed and in grayscale.
            val colorFilter = avatar.takeIf { it.disabled }?.let {
                // Saturation 0 drops all colour, leaving luminance only; the 0.5 alpha below adds
                // the dimming.
                ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
            }

            // Background is drawn before the clip, so a transparent or still-loading image shows
            // the circular avatar background behind it.
            AsyncImage(
                model = request,
                contentDescription = avatar.description(),
                modifier = modifier
                    .alpha(if (avatar.disabled) 0.5f else 1f)
                    .background(MaterialTheme.colors.systemColors.avatarBackground, CircleShape)
                    .clip(CircleShape),
                colorFilter = colorFilter,
            )
        }
    }

}
