/*
 * Builds the projects state as a StateFlow derived from the view model's connection state.
 */
package o7

import androidx.compose.ui.platform.l4_2
import app.connections.model.ConnectionWithRelationships
import app.coroutines.createDefaultFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

internal class ProjectsStateInitializer(
    private val viewModel: ConnectionProjectsViewModel,
) : () -> StateFlow<Any?> {
    /**
     * Null connections are skipped, and each new connection cancels the previous projects
     * collection through transformLatest. The result is shared in the scope that l4_2.m returns,
     * using the SharingStarted from createDefaultFlow(), and holds null until the first projects
     * value arrives.
     */
    override fun invoke(): StateFlow<Any?> =
        viewModel.connectionState
            .filterNotNull()
            .transformLatest<ConnectionWithRelationships, Any?> { connection ->
                ProjectsStateFlatMap(viewModel)(this, connection)
            }
            .stateIn(l4_2.m(viewModel), createDefaultFlow(), null)
}
