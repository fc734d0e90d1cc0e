/*
 * Turns a stream of stored feature benefit rows into FeatureBenefit values by wrapping each
 * downstream collector, so every upstream item is mapped as it arrives. A null row, a key
 * EntitlementType.find does not recognise, or a null isEnabled each come through as a null
 * emission rather than being skipped.
 */
package app.entitlements.benefit

import app.account.local.FeatureBenefitLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BenefitMappingFlow(private val upstream: Flow<FeatureBenefitLocalDto?>) : Flow<FeatureBenefit?> {
    override suspend fun collect(collector: FlowCollector<FeatureBenefit?>) {
        upstream.collect(collector = BenefitMappingCollector(collector = collector))
    }

    class BenefitMappingCollector<T>(private val collector: FlowCollector<FeatureBenefit?>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            collector.emit(
                value = when (val dto = value as FeatureBenefitLocalDto?) {
                    null -> null
                    else -> EntitlementType.find(key = dto.key)?.let { entitlementType ->
                        dto.isEnabled?.let { isEnabled ->
                            FeatureBenefit(
                                entitlementType = entitlementType,
                                isEnabled = isEnabled
                            )
                        }
                    }
                }
            )
        }
    }
}
