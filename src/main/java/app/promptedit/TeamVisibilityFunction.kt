package app.promptedit

import app.activity.Prompt
import viewdata.TeamVisibility
import com.brivotor.app.pelteren.ui.edit.PromptEditViewModel
import app.obrotia.model.DefinitionUsages

class TeamVisibilityFunction(
    private val viewModel: PromptEditViewModel
) : suspend (TeamVisibility, Prompt) -> TeamVisibility {
    /**
     * Keeps the incoming visibility only for users with many teams, on prompt types that support
     * team visibility, and only while no participant is from outside the team; any other case returns GONE.
     */
    override suspend fun invoke(visibility: TeamVisibility, state: Prompt): TeamVisibility {
        val definition = viewModel.promptStore.definitionFor(state.type)
        val currentUser = viewModel.currentUserRepository.currentUser
        // Shown only for multi-team users, on supporting prompt types, when every participant is in the team
        val hasMultipleTeams = currentUser?.hasManyTeams == true &&
            definition.supports(DefinitionUsages.TEAM_VISIBILITY) &&
            state.participants.none { !it.type.user.isInTeam }
        return when (hasMultipleTeams) {
            true -> visibility
            else -> TeamVisibility.GONE
        }
    }
}
