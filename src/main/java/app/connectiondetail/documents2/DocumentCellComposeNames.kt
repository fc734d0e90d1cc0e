package app.connectiondetail.documents2

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/*
 * The theme values under the shortened names the document cell composable reads them by.
 */

/** A cell's background: the theme's secondary colour (the grouped cell background). */
fun Colors.k(): Color = secondary

/** Text and icons on cells. */
fun Colors.h(): Color = onSurface

/** A cell's title text. */
val Typography.i: TextStyle get() = body1

/** The icon tint on the coloured file-kind tile. */
val Color.Companion.c: Color get() = White
