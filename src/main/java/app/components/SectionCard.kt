/*
 * Wraps composable content in a Material card, and the caller's modifier sets the card's size and
 * placement.
 */
package app.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A card section: its items on the surface colour, in one flat card with rounded corners, as the
 * card-section backgrounds of the list cells draw it.
 */
@Composable
fun SectionCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Zero elevation draws no shadow, which keeps the card flat. The 8dp corners and the surface
    // colour are fixed rather than parameters.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp,
        content = content,
    )
}
