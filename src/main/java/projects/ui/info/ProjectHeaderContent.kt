package projects.ui.info

import androidx.compose.runtime.Composable
import com.brivotor.app.projects.ui.info.ProjectInfoComposables

/**
 * Renders the header content for the project info screen using [ProjectInfoComposables].
 */
@Composable
fun ProjectHeaderContent(text: String) {
    // This is a thin scope wrapper over the shared header composable.
    with(ProjectInfoComposables) {
        ProjectInfoHeader(text)
    }
}
