package app.account.local

/**
 * Quota totals and usage may each be null independently.
 */
data class QuotaBenefitLocalDto(
    val key: String,
    val quotaTotal: Int?,
    val quotaUsed: Int?,
)
