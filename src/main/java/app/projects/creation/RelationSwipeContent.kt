/*
 * Private composable that draws a relation with RelationCardContent after filling its area with
 * the theme's surface colour, so anything laid beneath the card is covered.
 */
package app.projects.creation

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.projects.ProjectRelationId
import com.brivotor.app.projects.ui.creation.RelationCardContent

@Composable
private fun RelationSwipeContent(
    relation: ProjectRelationViewData,
    onRelationClick: (ProjectRelationId) -> Unit,
    modifier: Modifier
) {
    RelationCardContent(
        relation = relation,
        onClick = onRelationClick,
        modifier = modifier.background(MaterialTheme.colors.surface)
    )
}
