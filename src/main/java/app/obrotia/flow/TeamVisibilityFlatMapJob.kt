/*
 * Turns a configuration and prompt definition pair into the Boolean stream that feeds the
 * combiner's hideTeam input. A live stream is used only for a privileged current user whose
 * definition's toggle flags cover the usage; that stream tracks whether any selected participant
 * is hidden. In every other case the job emits true once.
 */
package app.obrotia.flow

import app.prompt2.ObroTiaConfiguration
import app.obrotia.model.DefinitionUsages
import app.obrotia.model.PromptDefinition
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf

class TeamVisibilityFlatMapJob(
    private val viewModel: ObroTiaViewModel
) {

    suspend operator fun invoke(
        value: Pair<ObroTiaConfiguration, PromptDefinition>,
        collector: FlowCollector<Boolean>
    ) {
        val (request, promptDef) = value

        // A null current user counts as not privileged, so it gets the constant true.
        val canShowToggle = viewModel.currentUserRepository.currentUser?.isPrivileged == true &&
                request.usage().let { usage ->
                    (promptDef.showTeamVisibilityToggleFlags and DefinitionUsages.flagsFor(usage)) ==
                            DefinitionUsages.flagsFor(usage)
                }
        val canHideTeam = when {
            !canShowToggle -> flowOf(true)
            else -> HasHiddenMemberFlow(viewModel.selectedFilesFlow.filterNotNull().distinctUntilChanged())
        }

        // emitAll suspends until the chosen flow completes; when the caller uses transformLatest,
        // a newer pair cancels it.
        collector.emitAll(canHideTeam)
    }

}
