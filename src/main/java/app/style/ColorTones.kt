package app.style

import androidx.compose.ui.graphics.Color

/** Tones of a content colour. */
object ColorTones {
    /** Secondary text: the colour at medium emphasis (60% opacity). */
    fun secondaryTone(color: Color): Color = color.copy(alpha = 0.6f)
}
