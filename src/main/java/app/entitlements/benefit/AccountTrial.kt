/*
 * Holds an account's trial flag and its optional term end.
 */
package app.entitlements.benefit

import time.DateTime

data class AccountTrial(
    val hasTrial: Boolean,
    val termEnd: DateTime?
)
