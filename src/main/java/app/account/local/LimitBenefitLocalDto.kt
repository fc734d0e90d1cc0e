package app.account.local

/**
 * A null limit means no value was stored.
 */
data class LimitBenefitLocalDto(
    val key: String,
    val limit: Int?,
)
