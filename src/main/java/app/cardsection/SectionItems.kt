/*
 * Compose counterpart of a card section. It draws itemCount rows in a Column inside a SectionCard,
 * gives each row a full-width modifier, and places a 1 dp divider between neighbouring rows.
 */
package app.cardsection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.components.SectionCard
import app.theme2.AppThemeColors

@Composable
fun SectionItems(
	itemCount: Int,
	modifier: Modifier = Modifier,
	dividerStartPadding: Dp = 0.dp,
	itemContent: @Composable (index: Int, modifier: Modifier) -> Unit
) {
	SectionCard(modifier = modifier) {
		Column {
			for (index in 0 until itemCount) {
				itemContent(index, Modifier.fillMaxWidth())
				// A divider follows every row except the last, so 3 items give 2 dividers, and an
				// itemCount of 0 or 1 gives none.
				if (index < itemCount - 1) {
					// The first background paints the surface colour across the whole strip, and
					// the padding then insets the overlay line. As a result, the gap before
					// dividerStartPadding shows the surface colour.
					Spacer(
						modifier = Modifier
							.fillMaxWidth()
							.background(MaterialTheme.colors.surface)
							.padding(start = dividerStartPadding)
							.height(1.dp)
							.background(AppThemeColors.overlayColor(MaterialTheme.colors))
					)
				}
			}
		}
	}
}
