/*
 * Exposes the project info screen as a top-level composable that passes its view data, event
 * callback and modifier unchanged to ProjectInfoContent, a member of ProjectInfoComposables.
 */
package projects.ui.info

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivotor.app.projects.ui.info.ProjectInfoComposables
import com.brivotor.app.projects.ui.info.ProjectInfoEvent

/**
 * Renders the screen content composable for project info.
 *
 * Delegates to [ProjectInfoComposables.ProjectInfoContent].
 */
@Composable
fun ProjectInfoScreenContent(
    viewData: ProjectInfoViewData,
    onEvent: (ProjectInfoEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    with(ProjectInfoComposables) {
        ProjectInfoContent(viewData, onEvent, modifier)
    }
}
