/*
 * Answers entitlement questions for the account, preferring values held in BenefitsCache and
 * falling back to or following the local account store. Benefit streams emit the cached answer
 * once on start, then each mapped row the store observes for the feature's apiName. Account
 * channel, plan and trial come from the cached SKU when present, otherwise from the store's upsert
 * calls, and the trial feeds the days-remaining calculation.
 */
package app.entitlements.benefit

import app.account.local.AccountLocalSource
import app.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class EntitlementsRepository(
    private val benefitsCache: BenefitsCache,
    private val dao: AccountLocalSource,
    private val clock: Clock
) {
    fun featureBenefitStream(feature: EntitlementType): Flow<FeatureBenefit?> {
        return BenefitMappingFlow(upstream = dao.observeFeatureBenefit(key = feature.apiName))
            .onStart { emit(findFeatureBenefit(feature = feature)) }
    }

    fun findFeatureBenefit(feature: EntitlementType): FeatureBenefit? {
        // Takes the first cached benefit whose key equals the feature's apiName; the result is
        // null if none matches, EntitlementType.find does not know the key, or isEnabled is null.
        return benefitsCache.cachedBenefits.firstOrNull { cachedBenefit ->
            cachedBenefit.key == feature.apiName
        }?.let { benefit ->
            EntitlementType.find(key = benefit.key)?.let { entitlementType ->
                benefit.isEnabled?.let { isEnabled ->
                    FeatureBenefit(
                        entitlementType = entitlementType,
                        isEnabled = isEnabled
                    )
                }
            }
        }
    }

    suspend fun findAccountChannel(): AccountChannel? {
        // A cached SKU short-circuits the store; upsertChannels is awaited only when it is null,
        // and a null from it yields a null channel.
        return when (val sku = benefitsCache.cachedSku) {
            null -> dao.upsertChannels()?.let { channelLocal ->
                AccountChannel(channelId = channelLocal.channelId)
            }
            else -> AccountChannel(channelId = sku.channelId)
        }
    }

    suspend fun findAccountPlan(): AccountPlan? {
        return when (val sku = benefitsCache.cachedSku) {
            // Without a cached SKU the plan comes from upsertPlan, and a null plan row gives a
            // null plan.
            null -> dao.upsertPlan()?.let { planLocal ->
                AccountPlan(
                    isPaidPlan = planLocal.isPaidPlan,
                    hasTrial = planLocal.hasTrial
                )
            }
            else -> AccountPlan(
                isPaidPlan = sku.isPaidPlan,
                hasTrial = sku.hasTrial
            )
        }
    }

    suspend fun findAccountTrial(): AccountTrial? {
        return when (val sku = benefitsCache.cachedSku) {
            null -> dao.upsertTrial()?.let { accountTrialLocal ->
                AccountTrial(
                    termEnd = accountTrialLocal.termEnd,
                    hasTrial = accountTrialLocal.hasTrial
                )
            }
            else -> AccountTrial(
                termEnd = sku.termEnd,
                hasTrial = sku.hasTrial
            )
        }
    }

    suspend fun findTrialDaysRemaining(): Int? {
        // Yields null when there is no trial record, hasTrial is false, or termEnd is null.
        return findAccountTrial()?.takeIf { accountTrial ->
            accountTrial.hasTrial
        }?.termEnd?.let { end ->
            val now: ZonedDateTime = ZonedDateTime.ofInstant(clock.now(), clock.zone())
            // The trial end is placed in the clock's zone before measuring the remaining time.
            val millis = now.until(ZonedDateTime.ofInstant(end, clock.zone()), ChronoUnit.MILLIS)
            // Partial days round up: 36 hours left is 1.5 days and gives 2, a single millisecond
            // left gives 1, and an end passed half a day ago gives ceil(-0.5), which converts to
            // 0.
            ceil(x = millis.toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
        }
    }

    /** The tags feature's benefit, under the name the Java dispatchers call. */
    fun getBenefit(): FeatureBenefit? = getTagsEnabledBenefit()

    fun getTagsBenefit(): FeatureBenefit? = getTagsEnabledBenefit()

    fun getTagsEnabledBenefit(): FeatureBenefit? {
        return findFeatureBenefit(feature = EntitlementType.TAGS_ENABLED)
    }

    /**
     * Same stream as quotaBenefitStream, under another name.
     */
    fun limitBenefitStream(feature: EntitlementType): Flow<QuotaBenefit?> = quotaBenefitStream(feature)

    /** A plain limit (e.g. participants per prompt): the cached value first, then stored rows. */
    fun limitStream(feature: EntitlementType): Flow<LimitBenefit?> =
        LimitMappingFlow(upstream = dao.observeLimitBenefit(key = feature.apiName))
            .onStart(LimitBenefitOnStart(repository = this, feature = feature))

    fun quotaBenefitStream(feature: EntitlementType): Flow<QuotaBenefit?> {
        // onStart emits the cached quota before the store flow is collected, so a collector always
        // sees the cached value first.
        return QuotaBenefitFlow(upstream = dao.observeQuotaBenefit(key = feature.apiName))
            .onStart {
                emit(findQuotaBenefit(feature = feature))
            }
    }

    fun findQuotaBenefit(feature: EntitlementType): QuotaBenefit? {
        // Both quotaTotal and quotaUsed must be non-null; if either is missing, the whole result
        // is null.
        return benefitsCache.cachedBenefits.firstOrNull { limitBenefit ->
            limitBenefit.key == feature.apiName
        }?.let { benefit ->
            EntitlementType.find(key = benefit.key)?.let { entitlementType ->
                benefit.quotaTotal?.let { quotaTotal ->
                    benefit.quotaUsed?.let { quotaUsed ->
                        QuotaBenefit(
                            entitlementType = entitlementType,
                            quotaTotal = quotaTotal,
                            quotaUsed = quotaUsed
                        )
                    }
                }
            }
        }
    }

    fun findLimitBenefit(feature: EntitlementType): LimitBenefit? {
        // Works like findQuotaBenefit but needs only a non-null limit; LimitBenefitOnStart calls
        // it to seed limitStream.
        return benefitsCache.cachedBenefits.firstOrNull { limitBenefit ->
            limitBenefit.key == feature.apiName
        }?.let { benefit ->
            EntitlementType.find(key = benefit.key)?.let { entitlementType ->
                benefit.limit?.let { limit ->
                    LimitBenefit(
                        entitlementType = entitlementType,
                        limit = limit
                    )
                }
            }
        }
    }
}
