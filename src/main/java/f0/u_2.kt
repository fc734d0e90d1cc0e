package f0

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

/** Material's composition locals under their shortened names. */
object u_2 {
    /** The preferred colour of content (text, icons) at this point of the composition. */
    val a_5: ProvidableCompositionLocal<Color> get() = LocalContentColor
}
