/*
 * Trial flag with a nullable term end, as upsertTrial returns.
 */
package app.account.local

import time.DateTime

data class AccountTrialLocalDto(
    @JvmField
    val hasTrial: Boolean,
    @JvmField
    val termEnd: DateTime?,
)
