/*
 * An immutable set of four fill levels and six grays; AppThemeColors defines the light and dark
 * instances.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

data class SystemColors(
    val fill: Color,
    val fillSecondary: Color,
    val fillTertiary: Color,
    val fillQuaternary: Color,
    val gray: Color,
    val gray2: Color,
    val gray3: Color,
    val gray4: Color,
    val gray5: Color,
    val gray6: Color,
)
