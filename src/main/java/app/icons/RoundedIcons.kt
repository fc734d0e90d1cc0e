/*
 * Names three rounded Material icons for the toolbars: one through an object and two as top-level
 * properties. All of them are getters that read Material's Icons object on each access and store
 * nothing.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Done
import androidx.compose.ui.graphics.vector.ImageVector

/** The close (x) icon of the toolbars, from Material's rounded icon set. */
object RoundedCloseIcon {
    val icon: ImageVector get() = Icons.Rounded.Close
}

/** The back arrow of the toolbars, from Material's rounded icon set. */
val RoundedArrowBackIcon: ImageVector get() = Icons.Rounded.ArrowBack

/** The done (tick) icon of the toolbars, from Material's rounded icon set. */
val DoneIcon: ImageVector get() = Icons.Rounded.Done
