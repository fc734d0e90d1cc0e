/*
 * Private composable that draws one relation with RelationCardContent and passes the click
 * callback and modifier straight through; unlike RelationSwipeContent, it adds no background.
 */
package app.projects.creation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.projects.ProjectRelationId
import com.brivotor.app.projects.ui.creation.RelationCardContent

@Composable
private fun RelationActionsContent(
    relation: ProjectRelationViewData,
    onRelationClick: (ProjectRelationId) -> Unit,
    modifier: Modifier
) {
    RelationCardContent(
        relation = relation,
        onClick = onRelationClick,
        modifier = modifier
    )
}
