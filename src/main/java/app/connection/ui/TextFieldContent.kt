/*
 * Composes a clear button for a text field; tapping it resets the value through onValueChange.
 */
package app.connection.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldContent(
  private val value: TextFieldValue,
  private val onValueChange: (TextFieldValue) -> Unit,
  @Suppress("UNUSED_PARAMETER") changed: Int
) : @Composable () -> Unit {
  // Shows a button that clears the field while it holds text
  @Composable
  override fun invoke() {
    if (value.text.isNotEmpty()) {
      // remember keeps one TextValueAction per onValueChange instance and builds a new one only
      // when the callback changes.
      IconButton(
        onClick = remember(onValueChange) { TextValueAction(onValueChange) },
        content = clearIconLambda
      )
    }
  }
}
