/*
 * Key plus nullable quota total and used counts, BenefitLocalDto's quota subset.
 */
package app.account.local

data class QuotaBenefitLocalDto(
    @JvmField
    val key: String,
    @JvmField
    val quotaTotal: Int?,
    @JvmField
    val quotaUsed: Int?,
)
