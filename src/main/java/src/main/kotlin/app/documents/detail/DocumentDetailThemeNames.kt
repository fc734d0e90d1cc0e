package app.documents.detail

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The theme's colour and text style of a text button (the new-version button's label). */
fun Colors.i(): Color = primary

val Typography.i: TextStyle get() = button
