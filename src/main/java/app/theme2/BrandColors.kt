/*
 * Opaque brand colors with 0xFF alpha, used by AppThemeColors to build its palettes; visible only
 * within this module.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

internal object BrandColors {
    val brandBlue = Color(0xFF_449A9D)
    val brandTeal = Color(0xFF_237779)
    val brandOrange = Color(0xFF_EA6C7B)
    val brandRed = Color(0xFF_E84344)
}
