/*
 * Converts each Boolean from the source into a TeamVisibility through TeamVisibility.fromBoolean,
 * one output per source value, by wrapping the downstream collector in the nested adapter.
 */
package app.obrotia.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import viewdata.TeamVisibility

class TeamVisibilityStateFlow(
    private val source: Flow<Boolean>
) : Flow<TeamVisibility> {

    override suspend fun collect(collector: FlowCollector<TeamVisibility>) {
        source.collect(TeamVisibilityStateCollector(collector))
    }

    class TeamVisibilityStateCollector(
        private val collector: FlowCollector<TeamVisibility>
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            collector.emit(TeamVisibility.fromBoolean(value))
        }

    }
}
