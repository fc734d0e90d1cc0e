package app.account.local

import time.DateTime

/**
 * termEnd may be null even when hasTrial is true.
 */
data class AccountTrialLocalDto(
    val hasTrial: Boolean,
    val termEnd: DateTime?,
)
