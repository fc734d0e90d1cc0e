/*
 * Background for a swipe-to-dismiss relation row: it reads the swipe direction from DismissState,
 * picks a fill colour and shows the remove label at the end edge. The colour depends only on the
 * direction, not on how far the row has been swiped.
 */
package app.projects.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivotor.android.getbusy.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RemoveRelationContent(
    dismissState: DismissState,
    modifier: Modifier
) {
    val direction = dismissState.dismissDirection
    // Only an end-to-start swipe gives the error colour; a start-to-end swipe, or no swipe yet
    // (null direction), keeps the plain surface colour.
    val backgroundColor = when (direction) {
        DismissDirection.StartToEnd -> MaterialTheme.colors.surface
        DismissDirection.EndToStart -> MaterialTheme.colors.error
        null -> MaterialTheme.colors.surface
    }

    Box(
        modifier = modifier.fillMaxSize().background(backgroundColor),
        contentAlignment = Alignment.CenterEnd,
    ) {
        val text = stringResource(R.string.relation_menu_remove)

        // The label uses the onError colour for every direction and sits 16dp from the end edge.
        Text(
            text = text,
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
            color = MaterialTheme.colors.onError,
            style = MaterialTheme.typography.body2,
        )
    }
}
