/*
 * Semantic colors by role, including a background that ThemedContent swaps into the scheme.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

data class ThemeColors(
    val attention: Color,
    val active: Color,
    val success: Color,
    val fail: Color,
    val destructive: Color,
    val themedBackground: Color,
)
