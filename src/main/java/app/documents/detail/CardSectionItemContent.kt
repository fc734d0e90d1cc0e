/*
 * Draws one row of the previous-versions card section. It takes the entry at the given index of
 * state.previousVersions and shows it as a DocumentVersionItem that forwards taps to onItemClick
 * and uses the section's modifier and shape.
 */
package app.documents.detail

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import app.connectiondetail.documents2.DocumentVersionCellViewData
import com.brivotor.app.documents.ui.detail.DocumentVersionItem

/**
 * Helper class to render a simple card section item content in a LazyList.
 */
private class CardSectionItemContent(
    private val state: DocumentDetailViewData,
    private val onItemClick: (DocumentVersionCellViewData) -> Unit,
) {

    @Composable
    operator fun invoke(
        index: Int,
        sectionModifier: Modifier,
        shape: Shape,
    ) {
        // The background is painted in the shape before clipping, so content drawn by the item is
        // cut to the same outline; index must lie within previousVersions.
        DocumentVersionItem(
            item = state.previousVersions[index],
            onClick = onItemClick,
            modifier = sectionModifier.background(
                color = MaterialTheme.colors.surface,
                shape = shape,
            ).clip(shape),
        )
    }
}
