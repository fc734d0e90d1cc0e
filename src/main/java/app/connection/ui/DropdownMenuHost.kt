package app.connection.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.runtime.Composable

/**
 * The overflow button of a top bar and its menu. The caller holds whether the menu is open:
 * [onDismissRequest] gets true when the button is tapped and false when the menu is dismissed.
 */
@Composable
fun DropdownMenuHost(
    expanded: Boolean,
    onDismissRequest: (Boolean) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box {
        IconButton(onClick = { onDismissRequest(true) }) {
            Icon(imageVector = Icons.Outlined.MoreVert, contentDescription = null)
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onDismissRequest(false) },
            content = content,
        )
    }
}
