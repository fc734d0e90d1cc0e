/*
 * Builds a view-model-scoped state flow of the project with its relations, following whichever
 * projectId the filter state currently holds. Through flatMapLatest, a new state cancels the
 * observation of the previous project. FlowUtils.stateIn receives createDefaultFlow() as its
 * fallback and a null timeout.
 */
package app.projects.prompts

import androidx.lifecycle.viewModelScope
import app.coroutines.createDefaultFlow
import app.theme.FlowUtils
import com.brivotor.app.projects.ui.prompts.ProjectPromptsFiltersViewModel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest

class ViewStateFactory(
    private val viewModel: ProjectPromptsFiltersViewModel,
) : () -> Any {
    override fun invoke(): Any {
        val source = viewModel.filterState.asStateFlow().flatMapLatest { state ->
            viewModel.projectRepository.observeProjectWithRelations(state.projectId)
        }
        return FlowUtils.stateIn(
            source = source,
            scope = viewModel.viewModelScope,
            fallback = createDefaultFlow(),
            timeoutMillis = null,
        )
    }
}
