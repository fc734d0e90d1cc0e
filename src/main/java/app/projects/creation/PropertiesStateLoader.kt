/*
 * Fetches the stored projects from the repository once and writes them into the given state,
 * replacing whatever it held.
 */
package app.projects.creation

import app.projects.ProjectProperty
import com.brivotor.app.projects.ui.creation.ProjectCreationViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal suspend fun ProjectCreationViewModel.loadPropertiesState(
    state:
    MutableStateFlow<List<ProjectProperty>?>,
) {
    val properties = projectRepository.getStoredProjects()
    state.update { properties }
}
