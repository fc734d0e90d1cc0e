/*
 * Shares the team visibility as a StateFlow scoped to the view model, derived from the content
 * state and the current prompt.
 */
package app.promptedit

import androidx.lifecycle.viewModelScope
import viewdata.TeamVisibility
import com.brivotor.app.pelteren.ui.edit.PromptEditViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.coroutines.createDefaultFlow

class TeamVisibilityStateProvider(
    private val viewModel: PromptEditViewModel
) : () -> StateFlow<TeamVisibility> {
    /**
     * combine needs a value from both sources, so GONE holds until a non-null prompt arrives, and
     * each later change of either source reruns TeamVisibilityFunction.
     */
    override fun invoke(): StateFlow<TeamVisibility> = combine(
        TeamVisibilityStateFlow(viewModel.contentState.asStateFlow()),
        viewModel.promptFlow.filterNotNull(),
        TeamVisibilityFunction(viewModel)
    ).stateIn(
        scope = viewModel.viewModelScope,
        started = createDefaultFlow(),
        initialValue = TeamVisibility.GONE
    )
}
