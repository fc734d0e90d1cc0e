package app.account.local

/**
 * Combined row; each nullable field applies only to its benefit kind.
 */
data class BenefitLocalDto(
    val key: String,
    val limit: Int?,
    val quotaTotal: Int?,
    val quotaUsed: Int?,
    val isEnabled: Boolean?,
)
