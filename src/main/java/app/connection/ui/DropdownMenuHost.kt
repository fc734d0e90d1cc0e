package app.connection.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenu
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun showDropdownMenu(
    expanded: Boolean,
    updateMenuVisibility: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {

  Box(
    modifier = modifier
  ) {
    IconButton(
      onClick = {
        updateMenuVisibility(!expanded)
        },
      content = more_vert
    )
    DropdownMenu(
      expanded = expanded,
      onDismissRequest = {
        updateMenuVisibility(false) },
      content = { content() }
    )
  }
}
