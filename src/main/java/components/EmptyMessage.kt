/*
 * Shows a centred text message that fills the space a list would take.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A message in place of a list that has nothing to show (or failed to load). */
@Composable
fun EmptyMessage(message: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so the 24dp padding sits inside whatever size it sets.
    // contentAlignment centres the text block, and textAlign centres each of its lines.
    Box(modifier = modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text = message, style = MaterialTheme.typography.body1, textAlign = TextAlign.Center)
    }
}
