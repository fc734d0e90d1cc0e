/*
 * Creates a properties state that returns at once holding null. It is filled when
 * loadPropertiesState, launched in viewModelScope, finishes, and clearing the view model cancels
 * the load.
 */
package app.projects.creation

import androidx.lifecycle.viewModelScope
import app.projects.ProjectProperty
import com.brivotor.app.projects.ui.creation.ProjectCreationViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PropertiesStateInitializer(
    private val viewModel: ProjectCreationViewModel,
) {

    operator fun invoke(): MutableStateFlow<List<ProjectProperty>?> {
        val stateFlow = MutableStateFlow<List<ProjectProperty>?>(null)
        viewModel.viewModelScope.launch {
            viewModel.loadPropertiesState(stateFlow)
        }
        return stateFlow
    }
}
