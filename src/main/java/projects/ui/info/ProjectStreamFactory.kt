/*
 * Callable factory producing a state flow of the current project with its details.
 */
package projects.ui.info

import androidx.lifecycle.viewModelScope
import app.coroutines.createDefaultFlow
import com.brivotor.app.projects.ui.info.ProjectInfoViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.filterNotNull
import app.projects.ProjectWithDetail
import kotlinx.coroutines.flow.stateIn

/**
 * Builds the project stream, switching to the project of the latest configuration.
 */
internal class ProjectStreamFactory(
    private val viewModel: ProjectInfoViewModel,
) : () -> StateFlow<ProjectWithDetail?> {
    /**
     * Null configurations are skipped, and flatMapLatest cancels the previous project's
     * observation when a new one arrives; the value stays null until the repository first emits.
     */
    override fun invoke(): StateFlow<ProjectWithDetail?> = viewModel.detailFlowSource.filterNotNull()
        .flatMapLatest { configuration ->
            viewModel.projectRepository.observeProjectProperties(configuration.projectId)
        }
        .stateIn(viewModel.viewModelScope, createDefaultFlow(), null)
}
