/*
 * Shows an icon button that opens a dropdown menu, with both sharing one remembered expanded flag.
 * Clicking the button sets the flag. A dismiss request, or calling the action handed to the menu
 * content, clears it. That action is remembered per flag, so the content gets the same instance
 * across recompositions.
 */
package app.photo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenu
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun IconDropdownMenu(
    icon: @Composable () -> Unit,
    menuContent: @Composable ColumnScope.(dismissAction: () -> Unit) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered across recompositions, so the menu stays open until something clears the flag.
    val expandedState = remember { mutableStateOf(false) }
    Box(
        modifier = modifier,
        content = {
            IconButton(
                onClick = { expandedState.value = true },
                content = icon
            )
            DropdownMenu(
                expanded = expandedState.value,
                onDismissRequest = { expandedState.value = false },
                content = {
                    menuContent(remember(expandedState) { DismissMenuAction(expandedState) })
                }
            )
        }
    )
}
