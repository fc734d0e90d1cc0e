package app.theme2

import graphics.ArgbColor

/**
 * Colors for app states; not part of the material palette.
 */
data class ThemeColors(
    val attention: ArgbColor,
    val active: ArgbColor,
    val success: ArgbColor,
    val fail: ArgbColor,
    val destructive: ArgbColor,
    val themedBackground: ArgbColor,
)
