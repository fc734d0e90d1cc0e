/*
 * Mirrors the account plan and benefit list from the local source into memory, so callers can read
 * them without querying the database. Two flows are launched in the given scope at construction
 * and overwrite the fields on each emission. The set overloads write the fields directly, and the
 * next emission replaces that value. Flow and set writes run in synchronized blocks, and clean
 * resets both fields.
 */
package app.entitlements.benefit

import app.logging3.log
import app.account.local.AccountLocalSource
import app.account.local.BenefitLocalDto
import app.data.CleanupStep
import app.entitlements.EntitlementKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import app.logging3.LogLevel

/**
  * Keep in-memory copy of cached account sku and benefit set.
  * The cached sku is re-instantiated on each update.
  */
class BenefitsCache(
    dao: AccountLocalSource,
    scope: CoroutineScope
) : CleanupStep {

    /* State of cached objects. */
    val lock = Unit
    /**
     * Null until the first non-null plan arrives or set is called, and null again after clean.
     */
    var cachedSku: AccountSku? = null
    var cachedBenefits = emptyList<BenefitLocalDto>()

    /**
     * Each flow keeps running until the scope is cancelled or its source fails. Once catch logs a
     * failure that flow completes, so its field stops updating. Null plans are dropped, so the
     * last known sku stays cached.
     */
    init {

        /* Keep caching account sku updates. */
        dao.observeAccountPlan().filterNotNull()
            .onEach { sku ->
                val copy = AccountSku(sku.channelId, sku.isPaidPlan, sku.hasTrial, sku.termEnd)
                synchronized(lock) {
                    cachedSku = copy
                }
            }
            .catch { cause ->
                val logger = EntitlementKeys.entitlements
                if (logger.isLoggable(LogLevel.ERROR)) {
                    logger.log(LogLevel.ERROR, cause, "Failed to read sku from database for caching")
                }
            }
            .launchIn(scope)

        /* Keep caching benefit updates. */
        dao.observeAccountTrial()
            .onEach { newBenefits ->
                synchronized(cachedBenefits) {
                    cachedBenefits = newBenefits
                }
            }
            .catch { cause ->
                val logger = EntitlementKeys.entitlements
                if (logger.isLoggable(LogLevel.ERROR)) {
                    logger.log(LogLevel.ERROR, cause, "Failed to read benefits from database for caching")
                }
            }
            .launchIn(scope)
    }

    fun set(sku: AccountSku) {
        synchronized(lock) {
            cachedSku = sku
        }
    }

    fun set(benefits: List<BenefitLocalDto>) {
        synchronized(lock) {
            cachedBenefits = benefits
        }
    }

    /* Reset cache during cleanup. */
    override suspend fun clean() {
        cachedSku = null
        cachedBenefits = emptyList()
    }
}
