/*
 * One benefit keyed by key; every value field is nullable, stored via upsertBenefits.
 */
package app.account.local

data class BenefitLocalDto(
    @JvmField
    val key: String,
    @JvmField
    val limit: Int?,
    @JvmField
    val quotaTotal: Int?,
    @JvmField
    val quotaUsed: Int?,
    @JvmField
    val isEnabled: Boolean?,
)
