/*
 * Callers can reach the top-level showText and showTextInColumn functions as members of one
 * object, and each member passes its arguments on unchanged, defaults included.
 */
package app.connection.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The centred texts of MenuItemText.kt, called through the file's name. */
object MenuItemText {
    @Composable
    fun showText(text: String, modifier: Modifier = Modifier) = app.connection.ui.showText(text, modifier)

    @Composable
    fun showTextInColumn(text: String, modifier: Modifier = Modifier) = app.connection.ui.showTextInColumn(text, modifier)
}
