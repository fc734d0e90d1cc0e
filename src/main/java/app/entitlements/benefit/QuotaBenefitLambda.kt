package app.entitlements.benefit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the repository's current quota benefit for the given key.
internal class QuotaBenefitLambda(private val repository: EntitlementsRepository, private val benefitKey: EntitlementType) : Flow<QuotaBenefit?> {

    override suspend fun collect(collector: FlowCollector<QuotaBenefit?>) {
        // Emits a single snapshot and completes; later repository changes are not observed.
        collector.emit(repository.findQuotaBenefit(benefitKey))
    }
}
