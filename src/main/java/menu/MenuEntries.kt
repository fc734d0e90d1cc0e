/*
 * Two composable building blocks for drop-down menus: a tappable row pairing a 24 dp icon with a
 * title, and a caption heading with no click handler. Both extend ColumnScope, so they can only be
 * called inside a column such as a menu's content, though neither reads the scope.
 */
package menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

// Entries of the drop-down menus.

/** A menu entry: an icon and a title; the whole row is tappable. */
@Composable
@Suppress("UnusedReceiverParameter")
fun ColumnScope.MenuItem(onClick: () -> Unit, icon: Painter, title: String) {
    // The onClick callback is handed straight to the row, so anything that should follow a tap,
    // such as closing the menu, is left to the caller.
    DropdownMenuItem(onClick = onClick) {
        // The title names the entry, so the icon is not described separately.
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(24.dp))
        // The 16 dp start padding is the gap between the icon and the title.
        Text(text = title, modifier = Modifier.padding(start = 16.dp))
    }
}

/** A heading over a group of entries; it is not tappable. */
@Composable
@Suppress("UnusedReceiverParameter")
fun ColumnScope.MenuHeader(title: String) {
    // The caption style and 12 dp top padding set a heading apart from the entries below it.
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 4.dp),
        style = MaterialTheme.typography.caption,
    )
}
