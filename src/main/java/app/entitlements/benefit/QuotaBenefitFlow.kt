package app.entitlements.benefit

import app.account.local.QuotaBenefitLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps stored quota rows to QuotaBenefit; emits null when the key is unknown or the quota is incomplete.
internal class QuotaBenefitFlow(private val upstream: Flow<QuotaBenefitLocalDto?>) : Flow<QuotaBenefit?> {

    override suspend fun collect(collector: FlowCollector<QuotaBenefit?>) {
        upstream.collect {
            // Null rows are still emitted as null rather than skipped, so collectors see a quota
            // disappear.
            val quota = if (it != null) {
                val type = EntitlementType.find(it.key)
                // A key unknown to EntitlementType or a missing total or used count yields null,
                // never a partial QuotaBenefit.
                if (type != null && it.quotaTotal != null && it.quotaUsed != null) {
                    QuotaBenefit(type, it.quotaTotal, it.quotaUsed)
                } else null
            } else null
            collector.emit(quota)
        }
    }
}
