/*
 * Draws the background behind a swipe-to-dismiss relation row. The box fills the available space,
 * takes its tint from the current swipe direction and shows the remove label near its end edge.
 */
package app.documents.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.brivotor.android.getbusy.R

@OptIn(ExperimentalMaterialApi::class)
private class DocumentDismissContent(
    private val dismissState: DismissState,
    private val modifier: Modifier,
    private val shape: Shape,
) {

    @Composable
    operator fun invoke(swipeToDismissScope: RowScope) {
        // Only an end-to-start swipe switches the fill to the error color; with no swipe in
        // progress (null) or a start-to-end swipe it stays the surface color.
        val color = when (dismissState.dismissDirection) {
            null -> MaterialTheme.colors.surface
            DismissDirection.StartToEnd -> MaterialTheme.colors.surface
            DismissDirection.EndToStart -> MaterialTheme.colors.error
        }
        Box(
            modifier = modifier.fillMaxSize().background(color, shape),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The label sits 16 dp in from the end edge and is composed in every direction state,
            // not just during an end-to-start swipe.
            Text(
                modifier = Modifier.padding(end = 16.dp),
                text = stringResource(R.string.relation_menu_remove),
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.colors.onError
            )
        }
    }
}
