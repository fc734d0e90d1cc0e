/*
 * Renders one row of the related-documents card section, which has one more row than
 * state.relations. Indices below the relations size show a swipeable relation cell, and the index
 * equal to the size shows the add button with its add, camera and file callbacks.
 */
package app.documents.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.brivotor.app.documents.ui.detail.AddRelatedButton
import com.brivotor.app.documents.ui.detail.SwipeableRelationCell
import app.documents.model.DocumentRelationKey

/**
 * Helper class to render individual sections items content in a LazyList.
 */
private class SectionItemContent(
    private val state: DocumentDetailViewData,
    private val onAddClick: () -> Unit,
    private val onCameraClick: () -> Unit,
    private val onFileClick: () -> Unit,
    private val onItemClick: (DocumentRelationKey) -> Unit,
) {

    @Composable
    operator fun invoke(
        index: Int,
        shape: Shape,
        sectionModifier: Modifier,
    ) {
        // For example, with three relations, indices 0 to 2 are relation cells and index 3 is the
        // add button; an empty list yields only the add button at index 0.
        if (index == state.relations.size) {
            AddRelatedButton(
                shape = shape,
                onAddClick = onAddClick,
                onCameraClick = onCameraClick,
                onFileClick = onFileClick,
                modifier = sectionModifier,
            )
        } else {
            SwipeableRelationCell(
                item = state.relations[index],
                onClick = onItemClick,
                shape = shape,
                modifier = sectionModifier,
            )
        }
    }
}
