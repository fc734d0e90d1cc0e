/*
 * Key plus nullable enabled flag, the feature subset of BenefitLocalDto's fields.
 */
package app.account.local

data class FeatureBenefitLocalDto(
    @JvmField
    val key: String,
    @JvmField
    val isEnabled: Boolean?,
)
