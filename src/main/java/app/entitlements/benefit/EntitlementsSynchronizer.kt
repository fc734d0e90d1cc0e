/*
 * Fetches the account's entitlements from the remote API and mirrors them into the in-memory
 * benefits cache and the local store. syncAll hands the fetched result to entitlementsFetched,
 * which sets the plan description as an analytics user property, saves the plan through
 * storeAccountSku, then converts and saves each benefit. The cache and the store receive the same
 * plan and benefit data.
 */
package app.entitlements.benefit

import app.account.local.AccountLocalSource
import app.account.local.AccountSkuLocalDto
import app.account.local.BenefitLocalDto
import app.analytics2.AnalyticsUserProperty
import app.analytics2.UserAnalyticsTracker
import app.entitlements.api.EntitlementsApi
import com.brivotor.app.entitlements.model.remote.EntitlementsRemoteDto

internal class EntitlementsSynchronizer(
    private val benefitsCache: BenefitsCache,
    private val dao: AccountLocalSource,
    private val remoteApi: EntitlementsApi,
    private val analyticsReporter: UserAnalyticsTracker,
    ){

    suspend fun entitlementsFetched(remote: EntitlementsRemoteDto) {
        analyticsReporter.setUserProperties(arrayOf(AnalyticsUserProperty("skuName", remote.sku.sku_description)))
        storeAccountSku(remote)

        val benefits = remote.benefits.map { BenefitLocalDto(it.key, it.limit, it.quota, it.used, it.enabled) }
        benefitsCache.set(benefits)
        dao.upsertBenefits(benefits)
    }


    suspend fun storeAccountSku(remote: EntitlementsRemoteDto) {
        // The plan row always has the same fixed id, so each sync upserts over the last plan
        // rather than adding one; isPaidPlan is taken from can_cancel.
        val sku = AccountSkuLocalDto(
            channelId = remote.sku.channel_id,
            accountSkuId = "currentAccountSku",
            termEnd = remote.sku.term_end,
            isPaidPlan = remote.sku.can_cancel,
            hasTrial = remote.sku.trial,
        )
            .also { dao.upsertSku(it) }

        benefitsCache.set(AccountSku(
            channelId = sku.channelId,
            isPaidPlan = sku.isPaidPlan,
            hasTrial = sku.hasTrial,
            termEnd = sku.termEnd,
        ))
    }

    suspend fun syncAll() {
        // If getBenefits throws, nothing is reported, cached or stored.
        remoteApi.getBenefits().result.let { entitlementsFetched(it) }
    }
}
