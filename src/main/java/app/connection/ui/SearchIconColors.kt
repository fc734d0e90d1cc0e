package app.connection.ui

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.mediumEmphasis

/** The tint of the search field's icons: the content colour on the surface at medium emphasis. */
@Composable
internal fun Colors.i(): Color = mediumEmphasis(onSurface)
