/*
 * Merges the stored counts with the paid-smart-views entitlement and forwards each mapped list to
 * the given collector.
 */
package app.garrerel.model

import app.entitlements.benefit.EntitlementType
import app.theme.FlowUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class GarreRelStreamLambda(
    private val repository: GarreRelRepository,
) {
    suspend operator fun invoke(emit: FlowCollector<List<SmartView>>, force: Boolean) {
        val countsFlow = FlowUtils.prepare(repository.localStore.observeAll())
        val premiumFlow = repository.entitlements.featureBenefitStream(EntitlementType.PAID_SMART_VIEWS)

        FlowUtils.ensureActive(emit)
        // combine waits until both flows have emitted once, then maps again on every later
        // emission from either.
        val combinedFlow = combine(countsFlow, premiumFlow) { counts, premium ->
            SmartViewMapper.localsToEntities(counts, premium)
        }
        combinedFlow.collect(emit)
    }

}
