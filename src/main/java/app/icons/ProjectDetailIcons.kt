/*
 * Exposes two Material vector icons through getters. Each access reads the icon from Material's
 * Icons object, and nothing is stored here.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.rounded.Add
import androidx.compose.ui.graphics.vector.ImageVector

/** The add (+) icon of the toolbars, from Material's rounded icon set. */
object RoundedAddIcon {
    val icon: ImageVector get() = Icons.Rounded.Add
}

/** The information (i) icon, from Material's outlined icon set. */
fun infoIcon(): ImageVector = Icons.Outlined.Info
