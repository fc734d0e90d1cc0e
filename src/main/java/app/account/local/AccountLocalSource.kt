package app.account.local

import kotlinx.coroutines.flow.Flow

abstract class AccountLocalSource {

    /**
     * Observing flows emit null when no row exists.
     */
    abstract fun observeAccountPlan(): Flow<AccountPlanLocalDto?>

    abstract fun observeAccountTrial(): Flow<AccountTrialLocalDto?>

    abstract fun observeFeatureBenefit(key: String): Flow<FeatureBenefitLocalDto?>

    abstract fun observeLimitBenefit(key: String): Flow<LimitBenefitLocalDto?>

    abstract fun observeQuotaBenefit(key: String): Flow<QuotaBenefitLocalDto?>

    /**
     * These three upserts take no arguments, so each implementation decides what it writes.
     */
    abstract suspend fun upsertChannels()

    abstract suspend fun upsertPlan()

    abstract suspend fun upsertTrial()

    abstract suspend fun upsertSku(skuDto: AccountSkuLocalDto)

    /**
     * Writes the benefits that the per-key observers read.
     */
    abstract suspend fun upsertBenefits(benefits: List<BenefitLocalDto>)
}
