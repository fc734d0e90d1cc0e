/*
 * Builds the view model's team visibility StateFlow from three inputs: the alert flow converted to
 * a visibility, a fallback produced for each loading value, and a hide flag derived from the
 * active configuration and the selected prompt definition. TeamVisibilityCombiner merges the
 * latest value of each input.
 */
package app.obrotia.flow

import androidx.lifecycle.viewModelScope
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import viewdata.TeamVisibility

internal class TeamVisibilityStateLambda(
    private val viewModel: ObroTiaViewModel
) : () -> StateFlow<TeamVisibility> {

    /**
     * combine emits nothing until all three inputs have emitted, so subscribers see the initial
     * GONE until then. The result is shared in the view model scope only while it has subscribers.
     */
    override fun invoke() = combine(
        TeamVisibilityStateFlow(viewModel.alertFlow),
        viewModel.isLoadingFlow.transformLatest {
            AutomaticTeamVisibilityFlatMap(viewModel)(it, this)
        },
        combine(
            viewModel.activePromptFlow.filterNotNull().distinctUntilChanged(),
            viewModel.selectedPromptFlow.filterNotNull()
        ) { request, promptDef ->
            PairConstructor(request, promptDef)
        }.transformLatest {
            // transformLatest cancels the previous job's stream when a new pair arrives, so only
            // the newest pair drives the hide flag.
            TeamVisibilityFlatMapJob(viewModel)(it, this)
        }
    ) { visibility, fallbackVisibility, hideTeam ->
        TeamVisibilityCombiner()(visibility, fallbackVisibility, hideTeam)
    }.stateIn(
        viewModel.viewModelScope,
        SharingStarted.WhileSubscribed(),
        TeamVisibility.GONE
    )
}
