/*
 * Draws a full-size translucent black layer with a centred spinner over whatever it is placed on.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Covers the screen while work is in progress: a progress indicator over a dimmed background that
 * takes the touches meant for what is beneath.
 */
@Composable
fun LoadingOverlay(modifier: Modifier = Modifier) {
    // Alpha 0.32 dims what is beneath rather than hiding it. The empty clickable consumes taps, so
    // nothing under the overlay reacts. indication null removes the ripple, and a remembered
    // interaction source has to be passed alongside it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.32f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
