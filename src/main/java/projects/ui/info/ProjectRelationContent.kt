/*
 * Wraps ProjectRelationItem as a top-level composable, passing the relation and modifier through;
 * ProjectInfoBody calls the same item without one.
 */
package projects.ui.info

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivotor.app.projects.ui.info.ProjectInfoComposables

/**
 * Renders the relation metadata using [ProjectInfoComposables.ProjectRelationItem].
 */
@Composable
fun ProjectRelationContent(
    relation: ProjectRelationViewData,
    modifier: Modifier = Modifier
) {
    with(ProjectInfoComposables) {
        ProjectRelationItem(relation, modifier)
    }
}
