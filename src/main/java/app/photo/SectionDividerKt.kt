/*
 * Shows a loading state over a section: the caller's modifier is extended to fill all available
 * space, so the overlay follows its parent's size.
 */
package app.photo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.overlay

// Fills the available space with a translucent overlay and a centered progress indicator.
@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    // overlay is an extension color from app.theme2 read off the current Colors.
    val colors = MaterialTheme.colors
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.overlay),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 64dp indicator is centered by the Column's arrangement and alignment.
        CircularProgressIndicator(
            modifier = Modifier
                .size(64.dp)
        )
    }
}
