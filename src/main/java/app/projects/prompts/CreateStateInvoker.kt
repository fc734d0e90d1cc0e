/*
 * Builds a StateFlow that holds the project, with its relations, for the configuration the view
 * model currently selects. transformLatest cancels the previous repository subscription whenever
 * the selection changes. The result is shared in the view model's scope.
 */
package app.projects.prompts

import androidx.lifecycle.viewModelScope
import app.coroutines.SharingDefaults
import com.brivotor.app.projects.ui.prompts.ProjectPromptsViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

internal class CreateStateInvoker(
    private val viewModel: ProjectPromptsViewModel
) : Function0<StateFlow<ProjectWithRelations?>> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(): StateFlow<ProjectWithRelations?> {
        return viewModel.selectedProjectState.asStateFlow()
            .transformLatest<ProjectPromptsViewModel.Configuration, ProjectWithRelations?> {
                CreateStateFlatMapLambda(this, it, viewModel)
            }
            .stateIn(viewModel.viewModelScope, SharingDefaults.defaultStarted(), null)
    }
}
