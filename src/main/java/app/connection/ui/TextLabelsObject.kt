/*
 * Each member passes every argument unchanged to the top-level Body and IconWithText composables.
 */
package app.connection.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** The styled texts of TextLabels.kt, called by their file's name (as decompiled callers do). */
object TextLabels {
    /**
     * Qualifying by package picks the top-level function. Without it, the call would resolve to
     * this member and recurse.
     */
    @Composable
    fun Body(text: String, modifier: Modifier = Modifier) = app.connection.ui.Body(text, modifier)

    @Composable
    fun IconWithText(painter: Painter, contentDescription: String?, text: String, modifier: Modifier = Modifier) =
        app.connection.ui.IconWithText(painter, contentDescription, text, modifier)
}
