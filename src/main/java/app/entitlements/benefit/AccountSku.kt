/*
 * Snapshot of an account's plan that the benefits cache keeps, with a term end that may be null.
 */
package app.entitlements.benefit

import time.DateTime

data class AccountSku(
    val channelId: Int,
    val isPaidPlan: Boolean,
    val hasTrial: Boolean,
    val termEnd: DateTime?,
)
