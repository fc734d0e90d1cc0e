package app.obrotia.flow

import app.activity.BaseParticipant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow transform mapping null list emissions of the upstream flow to an empty list.
 */
class AutomaticTeamVisibilityFlow(
    private val upstream: Flow<List<BaseParticipant>?>
) : Flow<List<BaseParticipant>> {
    override suspend fun collect(collector: FlowCollector<List<BaseParticipant>>) {
        // A null emission becomes an empty list, so collectors never receive null and the emission
        // count stays the same.
        upstream.collect { value ->
            collector.emit(value ?: emptyList())
        }
    }
}
