package app.account.local

import time.DateTime

/**
 * One SKU row carrying channel, plan flags and an optional term end.
 */
data class AccountSkuLocalDto(
    val accountSkuId: String,
    val channelId: Int,
    val isPaidPlan: Boolean,
    val hasTrial: Boolean,
    val termEnd: DateTime?,
)
