/*
 * Builds a StateFlow of the current project's properties that follows the view model's
 * configuration, and emits null when there is no project id.
 */
package app.projects.creation

import androidx.lifecycle.viewModelScope
import com.brivotor.app.projects.ui.creation.ProjectCreationViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.o0_2
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.y_2

class ProjectCreationStateFactory(
    private val viewModel: ProjectCreationViewModel,
) {

    operator fun invoke(): StateFlow<Any?> {
        return o0_2(viewModel.configuration)
            .flatMapLatest<ProjectCreationViewModel.Configuration, Any?> {
                when (val projectId = it.projectId) {
                    null -> {
                        flowOf(null)
                    }

                    else -> {
                        y_2(viewModel.projectRepository.observeProjectProperties(projectId))
                    }
                }
            }
            .stateIn(
                viewModel.viewModelScope,
                SharingStarted.WhileSubscribed(),
                null,
            )
    }
}
