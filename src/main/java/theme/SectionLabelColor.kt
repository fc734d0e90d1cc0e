package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme2.AppThemeColors

/** The colour of a list section's label: the given content colour at medium emphasis. */
@Composable
fun sectionLabelColor(color: Color): Color = AppThemeColors.tintColor(color)
