/*
 * Picks the documents stream for one filter configuration and feeds its filtered results into
 * FilterMappingFlow, which writes to the given collector. Team scope is used only when a current
 * user exists, that user has a team, and the configuration asks for TEAM visibility. Every other
 * case falls back to the all-documents stream.
 */
package app.connectiondetail.filterflow

import app.connectiondetail.ConnectionDetailVisibilityMode
import app.theme.FlowUtils
import app.view.ViewKey
import com.brivotor.app.connectiondetail.ui.documents.filters.ConnectionDocumentsFiltersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewStateFlatMapper(private val viewModel: ConnectionDocumentsFiltersViewModel) {
    suspend fun invoke(
        collector: FlowCollector<Any?>,
        state: ConnectionDocumentsFiltersViewModel.Configuration
    ) {
        val currentUser = viewModel.currentUserRepository.currentUser
        // The visibility mode only applies to users with team access
        val visibilityMode = if (currentUser != null && currentUser.hasTeam) state.visibilityMode else null
        // Example: with no current user the mode is null, which is treated as NONE, so isTeam is
        // false and DocumentsAllKey is used.
        val isTeam = (visibilityMode ?: ConnectionDetailVisibilityMode.NONE) == ConnectionDetailVisibilityMode.TEAM
        val connectionRepository = viewModel.connectionRepository
        val documentFilterFlow: Flow<*> = if (isTeam) {
            val documentsFlow = connectionRepository.documentsStream(state.connectionId, ViewKey.DocumentsTeamAllKey)
            FiltersViewDataStream(documentsFlow, viewModel, state)
        } else {
            val documentsFlow = connectionRepository.documentsStream(state.connectionId, ViewKey.DocumentsAllKey)
            DocumentFilterFlow(documentsFlow, viewModel, state)
        }
        FlowUtils.checkCollector(collector)
        val mappingFlow = FilterMappingFlow(collector, viewModel, state)
        // Suspends until the chosen stream completes or is cancelled.
        documentFilterFlow.collect(mappingFlow)
    }
}
