package app.account.local

/**
 * isEnabled null means the flag is not set.
 */
data class FeatureBenefitLocalDto(
    val key: String,
    val isEnabled: Boolean?,
)
