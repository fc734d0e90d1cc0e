package app.account.local

import kotlinx.coroutines.flow.Flow

abstract class AccountLocalSource {

    /**
     * Observing flows emit null when no row exists.
     */
    abstract fun observeAccountPlan(): Flow<AccountSkuLocalDto?>

    abstract fun observeAccountTrial(): Flow<List<BenefitLocalDto>>

    abstract fun observeFeatureBenefit(key: String): Flow<FeatureBenefitLocalDto?>

    abstract fun observeLimitBenefit(key: String): Flow<LimitBenefitLocalDto?>

    abstract fun observeQuotaBenefit(key: String): Flow<QuotaBenefitLocalDto?>

    /**
     * These three read parts of the stored SKU row; each gives null when no row is stored.
     */
    abstract suspend fun upsertChannels(): AccountChannelLocalDto?

    abstract suspend fun upsertPlan(): AccountPlanLocalDto?

    abstract suspend fun upsertTrial(): AccountTrialLocalDto?

    abstract suspend fun upsertSku(skuDto: AccountSkuLocalDto)

    /**
     * Writes the benefits that the per-key observers read.
     */
    abstract suspend fun upsertBenefits(benefits: List<BenefitLocalDto>)
}
