/*
 * Maps each participant list from the upstream flow to whether any participant's user is hidden.
 * Collecting wraps the downstream collector in the nested adapter, so each upstream list produces
 * exactly one Boolean.
 */
package app.obrotia.flow

import app.activity.BaseParticipant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasHiddenMemberFlow(
    private val upstream: Flow<List<BaseParticipant>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(HasHiddenMemberCollector(collector))
    }

    class HasHiddenMemberCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<List<BaseParticipant>> {
        /**
         * An empty list emits false.
         */
        override suspend fun emit(value: List<BaseParticipant>) {
            collector.emit(
                value.any { it.user.isHidden }
            )
        }
    }
}
