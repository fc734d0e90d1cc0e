/*
 * Maps a stream of stored limit rows to LimitBenefit values by wrapping each downstream collector
 * in a LimitMappingCollector. Each upstream item yields exactly one emission: a null row, an
 * unrecognised key or a null limit all become null, so collectors of limitStream see a null rather
 * than a skipped update.
 */
package app.entitlements.benefit

import app.account.local.LimitBenefitLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LimitMappingFlow(private val upstream: Flow<LimitBenefitLocalDto?>) : Flow<LimitBenefit?> {
    override suspend fun collect(collector: FlowCollector<LimitBenefit?>) {
        upstream.collect(collector = LimitMappingCollector(collector = collector))
    }

    class LimitMappingCollector<T>(private val collector: FlowCollector<LimitBenefit?>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            collector.emit(
                value = when (val dto = value as LimitBenefitLocalDto?) {
                    null -> null
                    else -> EntitlementType.find(key = dto.key)?.let { entitlementType ->
                        dto.limit?.let { limit ->
                            LimitBenefit(
                                entitlementType = entitlementType,
                                limit = limit
                            )
                        }
                    }
                }
            )
        }
    }
}
