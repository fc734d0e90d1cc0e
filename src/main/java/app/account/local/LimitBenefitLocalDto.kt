/*
 * Key plus nullable limit, the limit subset of BenefitLocalDto's fields.
 */
package app.account.local

data class LimitBenefitLocalDto(
    @JvmField
    val key: String,
    @JvmField
    val limit: Int?,
)
