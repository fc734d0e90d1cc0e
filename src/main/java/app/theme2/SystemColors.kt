package app.theme2

import graphics.ArgbColor

/**
 * Fill and gray colors; one set for light palettes and one for dark.
 */
data class SystemColors(
    val fill: ArgbColor,
    val fillSecondary: ArgbColor,
    val fillTertiary: ArgbColor,
    val fillQuaternary: ArgbColor,
    val gray: ArgbColor,
    val gray2: ArgbColor,
    val gray3: ArgbColor,
    val gray4: ArgbColor,
    val gray5: ArgbColor,
    val gray6: ArgbColor,
)
