/*
 * Adapts a nullable Boolean flow into a TeamVisibility flow. Collecting it collects the upstream
 * and passes each value through TeamVisibility.fromBoolean to the downstream collector.
 */
package app.promptedit

import viewdata.TeamVisibility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeamVisibilityStateFlow(
    private val upstream: Flow<Boolean?>
) : Flow<TeamVisibility> {

    override suspend fun collect(collector: FlowCollector<TeamVisibility>) = upstream.collect(
        collector = TeamVisibilityMapCollector(collector, TeamVisibility.Companion)
    )

    class TeamVisibilityMapCollector(
        private val collector: FlowCollector<TeamVisibility>,
        private val visibility: TeamVisibility.Companion
    ) : FlowCollector<Boolean?> {
        // Each upstream value, null included, yields exactly one emission.
        override suspend fun emit(value: Boolean?) = collector.emit(
            visibility.fromBoolean(value)
        )
    }
}
