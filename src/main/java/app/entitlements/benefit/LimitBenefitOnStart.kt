package app.entitlements.benefit

import kotlinx.coroutines.flow.FlowCollector

// Emits the cached limit benefit when a limit benefit stream starts.
internal class LimitBenefitOnStart(
    private val repository: EntitlementsRepository,
    private val feature: EntitlementType
) : suspend (FlowCollector<LimitBenefit?>) -> Unit {
    /**
     * Emits the cached value first; the emission may be null when the cache has no matching entry.
     */
    override suspend fun invoke(collector: FlowCollector<LimitBenefit?>) {
        collector.emit(repository.findLimitBenefit(feature = feature))
    }
}
