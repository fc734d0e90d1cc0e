/*
 * Compose theme entry points and colour helpers. AppTheme wraps content in the themed palette, and
 * mediumEmphasis tints a colour through the theme. The extended colours derive avatar and icon
 * tints from the current Material colours.
 */
package theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme2.AppThemeColors
import app.theme2.ThemeVariant
import app.theme2.ThemedContent

/**
 * The app's Compose theme under the name its screens call it by: the themed palette of
 * [ThemedContent] for the given variant.
 */
@Composable
fun AppTheme(
    theme: ThemeVariant = ThemeVariant.DEFAULT,
    content: @Composable () -> Unit,
) = ThemedContent(theme, content)

/** The colour at medium emphasis (the theme's tint alpha), for secondary text and icons. */
@Composable
fun Color.mediumEmphasis(): Color = AppThemeColors.tintColor(this)

/**
 * The same tint as a plain function. JvmName is needed because the extension also compiles to a
 * static method taking one Color, and the two names would otherwise clash.
 */
@Composable
@JvmName("mediumEmphasisOf")
fun mediumEmphasis(color: Color): Color = AppThemeColors.tintColor(color)

/** Colours beyond the Material palette that the screens tint avatars and icons with. */
data class ExtendedColors(
    val avatarTint: Color,
    val iconTint: Color,
)

/** Avatar placeholders take the system gray of the palette; icons the content colour at medium emphasis. */
val Colors.extended: ExtendedColors
    /**
     * The getter has to be composable because it calls the composable tint.
     */
    @Composable
    get() = ExtendedColors(
        avatarTint = AppThemeColors.systemColors(this).gray,
        iconTint = mediumEmphasis(onSurface),
    )
