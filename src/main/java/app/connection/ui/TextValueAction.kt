/*
 * A click action that clears the field by passing a new default TextFieldValue to onValueChange.
 */
package app.connection.ui

import androidx.compose.ui.text.input.TextFieldValue

class TextValueAction(
  private val onValueChange: (TextFieldValue) -> Unit
) : Function0<Unit> {
  override fun invoke() {
    onValueChange(TextFieldValue())
  }
}
