package app.obrotia.flow

import app.projects.Project
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow transform mapping null list emissions of the upstream flow to an empty list.
 */
class AutomaticTeamSelectionFlow(
    private val upstream: Flow<List<Project>?>
) : Flow<List<Project>> {
    override suspend fun collect(collector: FlowCollector<List<Project>>) {
        // Null upstream values turn into an empty list; every other value passes through as it is.
        upstream.collect { value ->
            collector.emit(value ?: emptyList())
        }
    }
}
