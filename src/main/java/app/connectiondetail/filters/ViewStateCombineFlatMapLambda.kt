/*
 * For one configuration and connection pair, picks which prompt stream to filter and feeds the
 * result into the filter-section collector. TEAM mode filters the connection's prompts through
 * FilterItemsFlow; every other mode, including the fallback, uses the document stream through
 * DocumentFilterItemsFlow.
 */
package app.connectiondetail.filters

import app.connectiondetail.ConnectionDetailVisibilityMode
import app.connections.model.Connection
import app.filters.FilterSectionViewData
import app.filters.TagsFilter
import app.activity.Prompt
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewStateCombineFlatMapLambda(
    val viewModel: ConnectionPromptsFiltersViewModel,
) {

    suspend operator fun invoke(
        collector: FlowCollector<List<FilterSectionViewData<TagsFilter>>>,
        pair: Pair<ConnectionPromptsFiltersViewModel.Configuration, Connection>,
    ) {

        val configuration = pair.first
        val connection = pair.second

        // The configured mode only applies when the current user has many teams
        val currentUser = viewModel.currentUserRepository.currentUser
        // For example, a configured TEAM for a user with one team, or with no current user, falls
        // back to NONE and takes the document branch.
        val mode = configuration.visibilityMode
            .takeIf { currentUser != null && currentUser.hasManyTeams }
            ?: ConnectionDetailVisibilityMode.NONE

        val source: Flow<List<Prompt>> = if (
            mode == ConnectionDetailVisibilityMode.TEAM
        ) {
            FilterItemsFlow(
                viewModel.connectionsRepository.promptsWithPrompts(connection),
                viewModel,
                configuration
            )
        } else {
            DocumentFilterItemsFlow(
                viewModel.connectionsRepository.promptsWithDocuments(connection),
                viewModel,
                configuration
            )
        }
        // Suspends until the chosen source completes; the sections reach the outer collector
        // through FilterSectionsCollector, which gets the same configuration.
        source.collect(FilterSectionsCollector(collector, viewModel, configuration))
    }
}
