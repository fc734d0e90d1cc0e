/*
 * Composable helpers for Material drop-down menus that lay out the icon, a gap and the label in
 * the item's row.
 */
package app.menu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** Items of the app's drop-down menus. */
object MenuItems {
    /** A menu item with a leading icon (decorative: the text names the item). */
    @Composable
    fun IconMenuItem(onClick: () -> Unit, icon: Painter, text: String) {
        DropdownMenuItem(onClick = onClick) {
            Icon(painter = icon, contentDescription = null)
            // A fixed 16dp gap between the icon and the label.
            Spacer(Modifier.width(16.dp))
            Text(text = text)
        }
    }
}
