package d7

import androidx.compose.ui.graphics.Color
import theme.mediumEmphasis

/** This content colour at medium emphasis (secondary icons such as a field's valid tick). */
@androidx.compose.runtime.Composable
fun Color.i(): Color = mediumEmphasis()
