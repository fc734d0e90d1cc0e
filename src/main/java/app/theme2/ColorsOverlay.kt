/*
 * The getter is @Composable, so it can only be read from composable code;
 * AppThemeColors.overlayColor computes the value.
 */
package app.theme2

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The palette's overlay colour (its content colour, faintly), for progress overlays. */
val Colors.overlay: Color
    @Composable
    get() = AppThemeColors.overlayColor(this)
