/*
 * Full SKU row that upsertSku takes and observeAccountPlan emits; termEnd may be null.
 */
package app.account.local

import time.DateTime

data class AccountSkuLocalDto(
    @JvmField
    val accountSkuId: String,
    @JvmField
    val channelId: Int,
    @JvmField
    val isPaidPlan: Boolean,
    @JvmField
    val hasTrial: Boolean,
    @JvmField
    val termEnd: DateTime?,
)
