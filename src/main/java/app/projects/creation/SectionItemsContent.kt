package app.projects.creation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.projects.ProjectRelationId
import com.brivotor.app.projects.ui.creation.AddWithNavigationButton
import com.brivotor.app.projects.ui.creation.RelationCard

/**
 * Renders the relation at [index], or the add button in the slot after the last relation.
 */
@Composable
private fun SectionItemsContent(
    viewData: ProjectCreationViewData,
    onAddClick: () -> Unit,
    index: Int,
    onItemClick: (ProjectRelationId) -> Unit,
    sectionModifier: Modifier,
) {
    // The list is rendered with one extra slot: index equal to the relation count is the add
    // button, so callers must supply size + 1 items.
    if (index == viewData.relations.size) {
        AddWithNavigationButton(onClick = onAddClick, modifier = sectionModifier)
    } else {
        // Any index above the relation count throws here, since it is outside the list.
        RelationCard(
            relation = viewData.relations[index],
            onClick = onItemClick,
            modifier = sectionModifier,
        )
    }
}
