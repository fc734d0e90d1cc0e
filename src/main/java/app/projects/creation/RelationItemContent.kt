/*
 * Private composable that shows one relation as a RelationCard, passing on the click callback and
 * modifier unchanged and keeping no state of its own.
 */
package app.projects.creation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.projects.ProjectRelationId
import com.brivotor.app.projects.ui.creation.RelationCard

@Composable
private fun RelationItemContent(
    relation: ProjectRelationViewData,
    onRelationClick: (ProjectRelationId) -> Unit,
    modifier: Modifier
) {
    RelationCard(
        relation = relation,
        onClick = onRelationClick,
        modifier = modifier
    )
}
